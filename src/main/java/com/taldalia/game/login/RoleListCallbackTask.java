/*
 * Routes the UserBean result to the listener: code 0 goes to getRoleListInfoSuccess, and any other
 * code goes to getRoleListInfoFail with the bean's message.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.UserBean;
import com.taldalia.game.listener.GetRoleListInfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class RoleListCallbackTask implements IPostExecute {

    public final GetRoleListInfoListener listener;

    public RoleListCallbackTask(GetRoleListInfoListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        UserBean info = (UserBean) result;
        // A null result, which the role-list fetch returns when its request throws, is reported as
        // a failure with an empty message, so the listener gets exactly one call either way.
        if (info!=null)
        {
            if (info.getCode()== 0)
            {
                listener.getRoleListInfoSuccess(info);
            }
            else
            {
                listener.getRoleListInfoFail(info.getMessage());
            }
        }
        else
        {
            listener.getRoleListInfoFail("");
        }

    }

}
