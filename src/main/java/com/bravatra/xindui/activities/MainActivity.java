/*
 * Hosts the main screen: four bottom tabs, each paired by list index with one fragment, switched
 * by hiding the previous fragment and showing the chosen one. On creation it logs the current user
 * into the Tencent IM SDK and, only after that succeeds, registers a push token and enables
 * offline push. It also uploads the first stored location and asks the server for the latest
 * version, offering a download dialog when the installed one is older. Pressing back sends the
 * user to the launcher instead of closing the screen.
 */
package com.bravatra.xindui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravatra.update_library.Updater;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityMainBinding;
import com.bravatra.xindui.dialog.AlertDialogWrapper;
import com.bravatra.xindui.fragments.BaseFragment;
import com.bravatra.xindui.fragments.MainFragment;
import com.bravatra.xindui.fragments.MessageCenterFragment;
import com.bravatra.xindui.fragments.PersonalCenterFragment;
import com.bravatra.xindui.fragments.XinDuiShiJieFragment;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.AppVersionBean;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.DevicesUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushToken;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding mBinding;

    /**
     * Parallel lists: index i in mBottomViews is the tab whose selection shows mFragments index i,
     * and initView fills both in the same order.
     */
    private List<RelativeLayout> mBottomViews;
    private List<BaseFragment> mFragments;
    private int currentIndex; //点击的位置
    private int lastIndex = -1;//最后点击的位置
    /**
     * A new transaction is begun on every tab switch, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads its tab views from mBinding.
        mBinding = bindContentView(this, R.layout.activity_main);
        TimLogin();
        initView();
        postLocation(); //上传位置
        checkVersion(); //应用内更新

    }

    /**
     * Nothing is written to outState and super is not called, so no saved state is handed back
     * when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    /**
     * Builds the tab and fragment lists, then simulates a tap on the first tab so it is selected
     * at start.
     */
    private void initView() {
        // This order fixes the index mapping used by onMainClick: 0 rlMain/MainFragment, 1
        // rlMsg/MessageCenterFragment, 2 rlXindui/XinDuiShiJieFragment, 3
        // rlAbout/PersonalCenterFragment.
        mBottomViews = Arrays.asList(mBinding.rlMain, mBinding.rlMsg, mBinding.rlXindui, mBinding.rlAbout);
        // Each fragment is created once here and reused for the activity's lifetime; switching
        // tabs only hides and shows them.
        mFragments = Arrays.asList(
                MainFragment.newInstance(), MessageCenterFragment.newInstance(),
                XinDuiShiJieFragment.newInstance(), PersonalCenterFragment.newInstance()
        );
        //默认选中第一个
        mBinding.rlMain.performClick();
    }

    /**
     * Maps the clicked tab's view id to its list index; an unknown id leaves currentIndex
     * unchanged, so the previous tab is selected again.
     */
    public void onMainClick(View view) {
        switch (view.getId()) {
            case R.id.rl_main:
                currentIndex = 0;
                break;
            case R.id.rl_xindui:
                currentIndex = 2;
                break;
            case R.id.rl_msg:
                currentIndex = 1;
                break;
            case R.id.rl_about:
                currentIndex = 3;
                break;
            default:
                break;
        }
        bottomSelected(currentIndex);
    }

    /**
     * Uses one transaction to deselect and hide the previous tab, add the new fragment to
     * contentView the first time it is chosen, and show it. The parameter shadows the field.
     * Re-tapping the current tab, e.g. lastIndex 1 and currentIndex 1, hides and shows the same
     * fragment in one transaction, so it stays visible.
     */
    private void bottomSelected(int currentIndex) {
        //Fragment
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (-1 != lastIndex) {   //lastIndex ！=-1说明不是第一次点击
            mBottomViews.get(lastIndex).setSelected(false);
            mFragmentTransaction.hide(mFragments.get(lastIndex));
        }
        mBottomViews.get(currentIndex).setSelected(true);
        // Each fragment is added only once, so its view is kept across switches instead of being
        // recreated.
        if (!mFragments.get(currentIndex).isAdded()) {
            mFragmentTransaction.add(R.id.contentView, mFragments.get(currentIndex));
        }
        mFragmentTransaction.show(mFragments.get(currentIndex));
        // Recorded before commit so that the next call hides this fragment.
        lastIndex = currentIndex;
        mFragmentTransaction.commit();
    }

    /**
     * super is not called, so this activity is not finished; the HOME intent moves the user to the
     * launcher instead.
     */
    @Override
    public void onBackPressed() {
        // 不直接销毁页面 而是回到桌面
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
    }

    private void TimLogin() {
        // Logs in with the current user's public_token as the identifier and user_sig as the
        // signature; a failure is only logged and no push setup follows.
        TIMManager.getInstance().login(App.getCurrentUser().public_token, App.getCurrentUser().user_sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d("IM 登录失败 code == " + code + "msg ==" + desc);
            }

            @Override
            public void onSuccess() {
//成功登录后，上传推送token并开启离线推送
                LogUtils.d("IM 登录成功");
                // Both push steps run only from here, so a failed login leaves offline push
                // unconfigured.
                setOfflinePushToken();
                setOfflineSetting();
            }
        });
    }

    /**
     * 上传给腾讯信令推送的token
     */
    private void setOfflinePushToken() {
        // The id is read from preferences under mi_push_reg_id; when it is missing or empty, no
        // token is registered.
        String miPushRegId = SharePreUtils.singleton(mContext).read().getString("mi_push_reg_id", "");
        if (!TextUtils.isEmpty(miPushRegId)) {
            // Builds the token from the fixed number 2626 and the stored registration id; the
            // outcome is only logged.
            TIMOfflinePushToken param = new TIMOfflinePushToken(2626, miPushRegId);
            TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d("注册 mi push token 失败");
                }

                @Override
                public void onSuccess() {
                    LogUtils.d("注册 mi push token 成功");
                }
            });
        }
    }

    /**
     * 设置离线推送的配置项
     */
    private void setOfflineSetting() {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        // Turns offline push on; no callback is passed, so the result is not observed.
        settings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    /**
     * 上传最后一次位置信息
     */
    public void postLocation() {
        // Reads every stored Location row but sends only the first; a null or empty result means
        // nothing is uploaded.
        List<Location> list = DbUtils.getInstance().getReadableDaoSession()
                .getLocationDao().queryBuilder().list();
        if (list == null || list.isEmpty()) return;
        Location location = list.get(0);
        LogUtils.d("location toString == " + location.toString());
        String token = App.getCurrentUser().token;
        // Sends latitude, longitude, citycode and adcode with the user's token; success and
        // failure are only logged.
        Observable<BaseBean> observable = Rest.api().userLocation(token, location.latitude, location.longitude, location.citycode, location.adcode);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>() {
            @Override
            public void response(BaseBean result) {
                LogUtils.d("上传 地理 位置成功");
            }

            @Override
            public void error(Throwable e) {
                LogUtils.d("上传 地理 位置失败");
            }
        });
    }

    /**
     * 版本号检查
     */
    private void checkVersion() {
        Observable<AppVersionBean> observable = Rest.api().appVersion();
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<AppVersionBean>() {
            @Override
            public void response(final AppVersionBean result) {
                // The dialog appears only when the response code is SUCCESS and the server
                // versioncode is greater than the installed one: installed 12 with server 13
                // prompts, 13 with 13 does not.
                if (result.error == RespCode.SUCCESS) {
                    int versionCode = DevicesUtils.getVersionCode(mContext);
                    if (versionCode < result.versioncode) {
                        List<String> info = result.info;
                        // Joins the info lines into the dialog message, each line followed by a
                        // newline.
                        StringBuilder sb = new StringBuilder();
                        for (String s : info) {
                            sb.append(s).append("\n");
                        }
                        new AlertDialogWrapper(mContext).setTitle("更新提示:")
                                .setMessage(sb.toString())
                                .setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The download starts only from the positive button.
                                        updateApp(result);
                                    }
                                })
                                .show();
                    }
                }
            }

            // Errors from the version check are ignored.
            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Downloads the APK from result.url under the file name xindui.apk, with the given
     * notification title; start() hands the work to Updater.
     */
    private void updateApp(AppVersionBean result) {
        new Updater.Builder(this).setApkFileName("xindui.apk").setDownloadUrl(result.url)
                .setNotificationTitle("心对").start();

    }
}
