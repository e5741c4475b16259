// Stand-in for the MSA OAID SDK (com.bun.miitmdid): reports that no id is supported.
package com.bun.miitmdid.interfaces;

/**
 * 设备标识的提供者。
 */
public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
