/*
 * Hands over both an index and the resulting list, so implementers can update one row or rebind
 * all of them.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.SelectPhone;
import java.util.List;

/**
 * 从历史账号列表删除一条后回调，data 为删除后的列表。
 */
public interface RemoveUserinfoListner {
    void removeuserinfosuccess(int position, List<SelectPhone> data);
}
