/*
 * Shows the user's profile page: a name, a header photo loaded by URL, and a fixed menu whose
 * entries open the password, about and share screens. On view setup it builds three menu items,
 * attaches an adapter to the list, and asks the presenter to load the profile; the profile arrives
 * through showPersonalInfo and is kept in personalInfo. Taps on the account info text, header
 * image or menu arrow pass that profile to the account info screen under request code 148. A
 * result with code 132 carrying a photo URL updates the stored profile and redraws it, and the
 * exit option asks for confirmation before the presenter logs out.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPFragment;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalContract;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalPresenterImpl;
import com.hikvision.minerva.b_ym_basicfun.function.personal.about.AboutActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.AccountInfoActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.adapter.PersonalMenuAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.AlterPasswordActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.ItemMenu;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.response.PersonalResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.personal.share.ShareActivity;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibCircleImageView;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页面。
 */
public class MeFragment extends
    BasicMVPFragment<PersonalPresenterImpl> implements
    PersonalContract.PersonalView, BaseViewHolder.OnItemActionListener {

  /**
   * These fields are not private because the generated MeFragment_ViewBinding assigns them
   * directly from the inflated layout.
   */
  ImageView mImgBasicfunPersonalActBackground;
  TextView mTvBasicfunPersonalActName;
  TextView mTvBasicfunPersonalActAccountInfo;
  YmBasiclibCircleImageView mImgBasicfunPersonalActHeader;
  LRecyclerView mRecBasicfunPersonalActItemMenu;


  /**
   * Null until showPersonalInfo runs. onClick passes it on as it is, while onActivityResult checks
   * it for null before editing it.
   */
  private PersonalResponseBody personalInfo;

  /**
   * 菜单列表。
   */
  private List<ItemMenu> menuItems;
  /**
   * 菜单界面显示列表。
   */
  private PersonalMenuAdapter menuAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.ym_basicfun_personal_act;
  }

  @Override
  protected void initComponent() {
    createFragmentComponent().inject(this);
  }

  @Override
  protected void initView() {
    menuItems = new ArrayList<>();
    // The third argument is the type code that onMenuItemClick switches on: 32 for reset password,
    // 33 for about, 34 for share.
    menuItems.add(new ItemMenu(R.drawable.ym_basicfun_personal_menu_reset_pwd_icon,
        getString(R.string.ym_basicfun_reset_pwd), 32, true));
    menuItems.add(new ItemMenu(R.drawable.ym_basicfun_personal_menu_about_icon,
        getString(R.string.ym_basicfun_about), 33, true));
    menuItems.add(new ItemMenu(R.drawable.ym_basicfun_personal_menu_share_icon,
        getString(R.string.ym_basicfun_share), 34, true));

    StatusBarUtils.setLightStatusBar(getActivity());

    mRecBasicfunPersonalActItemMenu.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecBasicfunPersonalActItemMenu.setHasFixedSize(true);
    // onHidden creates menuAdapter and attaches it to the list. It must run before the setData
    // call at the end of this method, which would otherwise hit a null adapter.
    onHidden();
    // Paging and pull-to-refresh are turned off because the list only holds the fixed menu built
    // above.
    mRecBasicfunPersonalActItemMenu.setLoadMoreEnabled(false);
    mRecBasicfunPersonalActItemMenu.setPullRefreshEnabled(false);

    menuAdapter.setData(menuItems);
  }

  /**
   * Loading starts here, after initView has built the list; showPersonalInfo is the view callback
   * that receives the profile.
   */
  @Override
  protected void initListeners() {

    ((PersonalPresenterImpl) presenter).loadPersonalInfo();
  }

  @Override
  protected void onHidden() {
    // The adapter starts with no data, and initView supplies the menu items through setData after
    // this call.
    menuAdapter = new PersonalMenuAdapter(getContext(),
        R.layout.ym_basicfun_item_personal_menu, null);
    LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(menuAdapter);

    mRecBasicfunPersonalActItemMenu.setAdapter(lRecyclerViewAdapter);
    menuAdapter.setOnItemActionListener(this);
  }


  @Override
  @Deprecated
  public void setHeaderUrl(String headerUrl) {
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.tv_basicfun_personal_act_account_info || i == R.id
        .img_basicfun_personal_act_header || i == R.id.img_basicfun_item_personal_menu_more) {
      Intent it = new Intent();
      // personalInfo is still null if the profile has not loaded yet, in which case the extra is
      // null. Request code 148 is the one onActivityResult matches.
      it.putExtra("PERSONAL_INFO", personalInfo);
      it.setClass(getContext(), AccountInfoActivity.class);
      startActivityForResult(it, 148);
    } else if (i == R.id.tv_basicfun_personal_act_exit_login) {
      // Tapping outside cannot dismiss the dialog, so the user must pick either exit, which runs
      // logout, or cancel, which only closes it.
      new NotificationDialog.Builder(getContext()).setCancelable(false)
          .setTitle(R.string.ym_basicres_prompt)
          .setMessage(getString(R.string.ym_basicfun_exit_login_prompt))
          .setPositiveButton(R.string.ym_basicres_exit, (dialog, which) -> logout(dialog, which))
          .setNegativeButton(R.string.ym_basicres_cancel, (dialog, which) -> dismissDialog(dialog,
              which))
          .create().show();
    }
  }

  /**
   * The dialog is closed before the presenter logs out, and the button index is not used.
   */
  private void logout(DialogInterface dialog, int which) {
    dialog.dismiss();
    ((PersonalPresenterImpl) presenter).logout(getContext());
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // data must be present, the request code must be the 148 sent from onClick, and the result
    // code must be 132; any other result leaves the profile unchanged.
    if (data != null && requestCode == 148
        && resultCode == 132) {
      String photoUrl = data.getStringExtra("HEADER_PIC_URL");
      // Only a non-empty URL, per isNotEmpty, replaces the photo and redraws the profile; with no
      // profile loaded (still loading, or refused) there is nothing to redraw.
      if (isNotEmpty(photoUrl) && personalInfo != null) {
        personalInfo.setPhotoUrl(photoUrl);
        showPersonalInfo(personalInfo);
      }
    }
  }

  @Override
  public void onItemClick(View itemView, int position, Object item, RecyclerView
      .ViewHolder holder, Object extraDataContainer) {
    onMenuItemLongClick(itemView, position, (ItemMenu) item, holder, extraDataContainer);
  }

  @Override
  public void onItemLongClick(View itemView, int position, Object item, RecyclerView
      .ViewHolder holder, Object extraDataContainer) {
    onMenuItemClick(itemView, position, (ItemMenu) item, holder, extraDataContainer);
  }

  public void onMenuItemLongClick(View rootView, int position, ItemMenu item, RecyclerView
      .ViewHolder holder, Object extraDataContainer) {

  }

  /**
   * 选择菜单项点击。
   *
   * @param rootView           列表的item根视图。
   * @param position           列表的item的position。
   * @param item               列表的item实体。
   * @param holder             列表的item的viewholder。
   * @param extraDataContainer 点击事件携带数据内容。
   */
  public void onMenuItemClick(View rootView, int position, ItemMenu item, RecyclerView.ViewHolder
      holder, Object extraDataContainer) {
    // The type codes come from initView; for example, the about item carries 33 and opens
    // AboutActivity. Types outside 32 to 34 fall to default and do nothing.
    switch (item.getType()) {

      case 32:
        ActivityLauncher.startActivity(getContext(), AlterPasswordActivity.class);
        break;
      case 33:
        ActivityLauncher.startActivity(getContext(), AboutActivity.class);
        break;
      case 34:
        ActivityLauncher.startActivity(getContext(), ShareActivity.class);
        break;

      default:
        break;
    }
  }

  @Override
  public void showPersonalInfo(PersonalResponseBody bean) {
    // The profile is stored before drawing so that the account info screen and the photo update in
    // onActivityResult work on this same object.
    personalInfo = bean;
    String name = bean.getName();
    // StringUtils.orDefault supplies the fixed text 未知 in place of a name it does not accept.
    name = StringUtils.orDefault(name, "未知");
    mTvBasicfunPersonalActName.setText(name);
    // The same default header image serves as the placeholder while loading and as the error image
    // when loading fails.
    ImageLoader.with(getContext())
        .url(bean.getPhotoUrl())
        .placeholder(R.drawable.ym_basicfun_personal_default_header)
        .error(R.drawable.ym_basicfun_personal_default_header)
        .into(new SimpleTarget<GlideDrawable>() {
          @Override
          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
              GlideDrawable> glideAnimation) {
            // A SimpleTarget does not set the image by itself, so the loaded drawable is placed on
            // the circular header view here.
            mImgBasicfunPersonalActHeader.setImageDrawable(resource);
          }
        });
  }

  @Override
  @Deprecated
  public void showUpdateResult(boolean isSuccess, String mes) {
  }

}
