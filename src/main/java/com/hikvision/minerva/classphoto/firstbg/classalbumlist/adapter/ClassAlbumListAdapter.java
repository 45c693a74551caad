/*
 * Binds each album row from an AlbumListRes. It loads a thumbnail from the first picture's URL,
 * shows the album name with null shown as empty text, and shows the picture count followed by a
 * unit character. The base adapter supplies the row layout and the holder.
 */
package com.hikvision.minerva.classphoto.firstbg.classalbumlist.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.classphoto.util.PhotoLoader;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

public class ClassAlbumListAdapter extends IBaseRecyclerViewAdapter<AlbumListRes> {

  public ClassAlbumListAdapter(Context context, int layoutId, Object listener) {
    super(context, layoutId, listener);
  }

  @Override
  public void onBindItem(BaseViewHolder holder, int position, AlbumListRes data, Object listener) {
    ImageView view = (ImageView) holder.getView(R.id.id_item_image);
    PhotoLoader.loadThumbnail(context, data.getFirstPicUrl(), view);
    holder.setText(R.id.tv_name, StringUtils.nullToEmpty(data.getAlbumName()));
    // A missing picture list shows 0, matching the screen's own null check. Otherwise the list
    // size is shown, for example 7 pictures show "7张".
    if (data.getPicList() == null) {
      holder.setText(R.id.tv_num, "0张");
    } else {
      holder.setText(R.id.tv_num, String.valueOf(data.getPicList().size()) + "张");
    }
  }
}
