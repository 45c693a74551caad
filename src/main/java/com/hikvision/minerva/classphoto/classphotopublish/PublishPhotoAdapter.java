/*
 * Adapts a list of album photos to item views, showing a thumbnail for each photo. While the album
 * is not in a published state, it also shows an add tile at position 0. The constructor and
 * updatePics both decide from the publish state whether to insert a blank PicBean at the front.
 * bindItem checks the same state again to choose each row's size and content, so the inserted
 * placeholder and the add tile stay in step. Rows are recycled through ViewHolder.get with one
 * fixed item layout.
 */
package com.hikvision.minerva.classphoto.classphotopublish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.album.adapter.ViewHolder;
import com.hikvision.minerva.classphoto.util.PhotoLoader;
import com.hikvision.minerva.classphoto.util.PublishHelper;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoAdapter extends BaseAdapter{
    protected Context context;
    protected LayoutInflater inflater;
    protected List<PicBean> picList;
    protected int layoutResId;
    /**
     * Tested only through PublishHelper.isPublishedStatus, and replaced by the constructor and by
     * updatePics before any row is bound.
     */
    private String publishState="NOPUBLISH";

    @Override
    public Object getItem(int position) {
        return getPicBean(position);
    }

    public PublishPhotoAdapter(Context context,String publishState){
        this.context = context;
        this.publishState=publishState;
        inflater = LayoutInflater.from(this.context);
        picList=new ArrayList<>();
        // An unpublished album starts with one blank PicBean, so getCount is 1 and the add tile
        // shows even before any photo is loaded.
        if (!PublishHelper.isPublishedStatus(publishState))
        {
            picList.add(0, new PicBean());
        }
        layoutResId=R.layout.ym_campus_classphotopublish_item;
    }

    /**
     * Inserts the blank PicBean into the caller's own list and keeps that list, so passing the
     * same list twice inserts two placeholders. Only the data is swapped here; refreshing the list
     * view is left to the caller.
     */
    public void updatePics(String publishState,List<PicBean> pics)
    {
        this.publishState=publishState;
        if (!PublishHelper.isPublishedStatus(publishState))
        {
            pics.add(0, new PicBean());
        }
        picList=pics;
    }


    @Override
    public int getCount() {
        return picList.size();
    }

    public PicBean getPicBean(int position){
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows a row's place, not its photo.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Passes convertView on so that a recycled row is reused instead of inflated again.
        ViewHolder viewHolder = createViewHolder(position, convertView, parent);
        bindItem(viewHolder, getPicBean(position), position);
        return viewHolder.getConvertView();
    }

    /**
     * 绑定item 数据
     */
    public void bindItem(ViewHolder viewHolder, PicBean bean, int position) {
        ImageView imageView= (ImageView) viewHolder.findView(R.id.id_item_image);

        ViewGroup.LayoutParams params=imageView.getLayoutParams();
        // Published: every row is a photo that fills its cell. Unpublished: row 0 is the add tile
        // and photos start at row 1. For example, three photos give getCount 4, and rows 1 to 3
        // show photos 0 to 2.
        if (PublishHelper.isPublishedStatus(publishState))
        {
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            params.height=ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(params);
            PhotoLoader.loadThumbnail(context,bean.getPicUrl(),imageView);
        }
        else
        {
            // Row 0 holds the blank PicBean, so it gets the add drawable at its natural size
            // instead of a URL load.
            if (position==0)
            {
                params.width= ViewGroup.LayoutParams.WRAP_CONTENT;
               params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ym_campus_classphotopublosh_add));
            }
            else
            {
                params.width= ViewGroup.LayoutParams.MATCH_PARENT;
                params.height=ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.setLayoutParams(params);
                PhotoLoader.loadThumbnail(context,bean.getPicUrl(),imageView);
            }

        }

    }

    /**
     * Reuses convertView when possible and otherwise inflates layoutResId.
     */
    private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {

        return ViewHolder.get(context, convertView, parent,
                layoutResId, position);
    }


}
