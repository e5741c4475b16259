/*
 * Handles runtime permissions for one Activity. It shows a confirmation dialog and a
 * go-to-settings dialog, opens the app's system settings page, and routes permission results to a
 * PermissionCallBack. handleRequestPermissionsResult chains two request codes. A phone-state
 * result leads to a storage request, unless storage is already granted or an earlier storage
 * denial was stored in SharedPreferences. The storage result then reports success or error with
 * the list held in mPermissions. Both dialogs are kept in fields so destroy() can dismiss them
 * when the Activity goes away.
 */
package com.taldalia.game.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldalia.game.listener.PermissionCallBack;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.ArrayList;
import java.util.List;

public class MPermissionHelper {
    /**
     * Request codes that handleRequestPermissionsResult matches on, so each must equal the code
     * passed to ActivityCompat.requestPermissions for that request.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 22123;
    public static final int REQUEST_CODE_ASK_PHONE_STATE = 22123333;
    private Activity mContext;
    private Dialog setPermissionDialog;
    private Dialog goSettingsDialog;
    /**
     * Permissions that the most recent hasPermission call found not granted;
     * handleRequestPermissionsResult hands this same list to the callback.
     */
    private List<String> mPermissions;
    private static final String TAG = "MPermissionHelper";


    public MPermissionHelper(Activity _context) {
        mContext = _context;
        mPermissions = new ArrayList<String>();
    }



    /**
     * Clears mPermissions, then refills it with each permission whose check is not
     * PERMISSION_GRANTED, and returns true only when nothing was added. For example, a granted
     * CAMERA and a denied RECORD_AUDIO leave [RECORD_AUDIO] and return false. An empty argument
     * list returns true.
     */
    private boolean hasPermission(String... permissions) {
        mPermissions.clear();
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, value) != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(value);
            }
        }
        return mPermissions.size() == 0;
    }


    private boolean shouldShowRequestPermissions(String... permissions) {
        boolean flag = false;
        for (String value : permissions) {
            flag = ActivityCompat.shouldShowRequestPermissionRationale(mContext, value);
        }
        return flag;
    }

    /**
     * Both buttons share one listener, which must tell them apart by the which argument. The
     * dialog is stored so destroy() can dismiss it.
     */
    private void showMessageOKCancel( DialogInterface.OnClickListener okListener) {
        setPermissionDialog = new AlertDialog.Builder(mContext)
                .setMessage("检测到您有权限未设置，是否确认设置权限？")
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", okListener)
                .create();
        setPermissionDialog.show();
    }

    /**
     * A field is nulled only when its dialog was still showing; a dialog that was already closed
     * keeps its reference.
     */
    public void destroy() {
        if (setPermissionDialog != null && setPermissionDialog.isShowing()) {
            setPermissionDialog.dismiss();
            setPermissionDialog = null;
        }
        if (goSettingsDialog != null && goSettingsDialog.isShowing()) {
            goSettingsDialog.dismiss();
            goSettingsDialog = null;
        }
    }

    public void goPermissionSetting() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package: URI naming this app, so the details page opens for this app.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }


    public void handleRequestPermissionsResult(int requestCode, PermissionCallBack permissionCallBack,
                                                  int[] grantResults) {
        // Phone-state result: record a denial, then move on to the storage request or finish.
        if (requestCode == REQUEST_CODE_ASK_PHONE_STATE) {
            AlterDialogUtils.getInstance().dismissDialog();
            try {
            // An empty grantResults (an interrupted request) stores nothing. Exceptions from the
            // preference write are ignored.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesUtils.setParam(mContext, "Permission_ask_phone_state_no", true);
            }
            }catch (Exception e){

            }

            // True once a storage denial was stored at the storage step below; the storage prompt
            // is then not shown again.
            boolean no_state = false;
            try {
                no_state = (boolean) SharedPreferencesUtils.getParam(mContext, "Permission_read_external_storage_no", false);
            }catch (Exception e){

            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !no_state) {

                String contentText = "权限说明\n" +
                        "是否允许游戏访问您设备上存储文件的权限，获得该权限目的为了实现账号使用、" +
                        "确保可以下载并保存内容，或者通过缓存来实现内容分享发布服务";
                // The explanation dialog stays up beside the system prompt and is dismissed when
                // the storage result arrives.
                AlterDialogUtils.getInstance().showDialog(mContext, contentText);
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        REQUEST_CODE_ASK_PERMISSIONS);
                // Returning here means the callback fires only once, with the later storage
                // result.
                return;
            }else{
                // Storage is already granted or was refused before, so the flow ends with the
                // no-argument success callback.
                permissionCallBack.permissionRegisterSuccess();
            }
        }

        Log.e(TAG, "handleRequestPermissionsResult: requestCode  >>>>   "+ requestCode );
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            LeLanLog.d("MPermissionHelper handleRequestPermissionsResult REQUEST_CODE_ASK_PERMISSIONS");
            try {
                // Only the first result is checked, so a denial of WRITE_EXTERNAL_STORAGE, the
                // first permission requested, sets the flag.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesUtils.setParam(mContext, "Permission_read_external_storage_no", true);
                }
            }catch (Exception e){

            }
            AlterDialogUtils.getInstance().dismissDialog();
            boolean grant = true;
            // grant becomes false at the first non-granted entry. An empty grantResults leaves
            // grant true, so success is reported.
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {

                    Log.e(TAG, "handleRequestPermissionsResult: grant >>>>>> " +  g);
                    grant = false;
                    break;
                }
            }


            if (grant && permissionCallBack != null) {
                // The callback receives mPermissions, the list left by the last hasPermission
                // call, not the permissions named in this result.
                String[] permissionLists = mPermissions.toArray(new String[mPermissions.size()]);
                permissionCallBack.permissionRegisterSuccess(permissionLists);
            } else if (!grant && permissionCallBack != null) {

                String[] permissionLists = mPermissions.toArray(new String[mPermissions.size()]);
                permissionCallBack.permissionRegisterError(permissionLists);
            }
        }

    }



    /**
     * Both branches report success with the given permissions. No check is made and no system
     * prompt is shown here.
     */
    public void requestPermission(PermissionCallBack permissionCallBack, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            LeLanLog.d("MPermissionHelper requestPermission SDK_INT < 23");
            permissionCallBack.permissionRegisterSuccess(permissions);
            return;
        }
        permissionCallBack.permissionRegisterSuccess(permissions);
    }


    /**
     * The permission name is inserted into the message. The positive button opens the app
     * settings, and the negative button with a null listener just closes the dialog.
     */
    public void showGoSettingPermissionsDialog(String permissionName) {
        goSettingsDialog = new AlertDialog.Builder(mContext)
                .setMessage("检测您已关闭" + permissionName + "权限。\n" +
                        "部分功能将无法正常使用！\n" +
                        "为了保证功能的正常使用，请点击设置->权限管理->打开所需权限！")
                .setTitle("提示")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goPermissionSetting();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        goSettingsDialog.show();
    }

}
