// Stand-in for the MSA OAID SDK (com.bun.miitmdid): reports that no id is supported.
package com.bun.miitmdid.interfaces;

/**
 * 接收 MdidSdkHelper.InitSdk 的查询结果。
 */
public interface IIdentifierListener {

    void OnSupport(boolean supported, IdSupplier supplier);
}
