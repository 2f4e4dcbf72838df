/*
 * Runs the home tab of the app. Tapping the head image opens SettingActivity. Tapping the other
 * bound view passes the storage and camera permissions to a g_2 instance and then opens
 * CameraActivity or shows a failure toast, depending on which callback fires. initData hands the
 * app image path to b.b when the view is set up. HomeFragment_ViewBinding routes ivHead and
 * takePhoto clicks into onViewClick.
 */
package com.fennera.connt.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.fennera.connt.App;
import com.fennera.connt.R;
import com.fennera.connt.activty.CameraActivity;
import com.fennera.connt.activty.SettingActivity;
import com.fennera.connt.base.BaseFragment;

import f.k.a.i.a.b;

import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * 加载布局
     *
     * @return 布局的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        b.b(App.getInstance().getImgPath());
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListeners() {

    }

    @OnClick
    public void onViewClick(View v) {
        // Every id other than ivHead takes the permission branch; with the binding that means
        // takePhoto.
        if (R.id.ivHead == v.getId()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else {
            // take photo
            f.e.a.g_2 instance = f.e.a.g_2.f(getActivity());
            // The three permission names go to the same instance whose callback is registered on
            // the next call.
            instance.c(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
            instance.e(new f.e.a.b() {
                @Override
                public void a(List<String> permissions, boolean quick) {
                    Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void b(List<String> permissions, boolean quick) {
                    // CameraActivity starts only when quick is true. When it is false, the user
                    // sees the same failure toast as in a.
                    if (quick) {
                        CameraActivity.start(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }
}
