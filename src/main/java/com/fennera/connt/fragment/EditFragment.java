/*
 * Runs the edit tab of the app. Tapping the head image opens SettingActivity. Tapping the other
 * bound view lets the user pick one image through ImagePicker and passes it to EditImageActivity.
 * EditFragment_ViewBinding routes clicks on both views into onViewClick.
 */
package com.fennera.connt.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.fennera.connt.App;
import com.fennera.connt.R;
import com.fennera.connt.activty.SettingActivity;
import com.fennera.connt.base.BaseFragment;
import com.fennera.connt.util.ImagePicker;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.List;

public class EditFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick
    public void onViewClick(View view) {
        // Only ivHead is tested, so every other view that reaches here takes the picker branch;
        // with the binding that means startEdit.
        if (R.id.ivHead == view.getId()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else {
            // edit
            ImagePicker.pick(getActivity(), 1, list -> openEditor(list));
        }
    }

    private void openEditor(List<String> list) {
        // list.get(0) needs at least one picked path. The output name is getImgPath() joined
        // straight to the current millis and ".png", with no separator added, giving something
        // like "<imgPath><millis>.png".
        EditImageActivity.U(getActivity(), list.get(0), App.getInstance().getImgPath() + System.currentTimeMillis() + ".png", 101, 0);
    }

}
