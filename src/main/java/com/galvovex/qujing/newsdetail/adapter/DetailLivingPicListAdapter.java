/*
 * Turns a list of MainEntity entries into ListView rows of four layouts, chosen by how many
 * pictures an entry's attachments carry: none, one, two, or more than two. getItemViewType
 * classifies each position. getView inflates or reuses a row whose tag holds the matching
 * ButterKnife-bound holder, then fills name, time, content, avatar, pictures and an optional video
 * thumbnail. Picture taps open ImageGalleryActivity with the URL list from getPicUrls and the
 * tapped index. Video taps open VideoViewActivity with the entry's first video URL. Rows with more
 * than two pictures nest a LivingGridImageAdapter inside a NoScrollGridView.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.activity.VideoViewActivity;
import com.galvovex.qujing.newsdetail.ImageGalleryActivity;
import com.galvovex.qujing.newsdetail.bean.LivingResponse.MainEntity;
import com.galvovex.qujing.newsdetail.bean.LivingResponse.MainEntity.AttachmentsEntity;
import com.galvovex.qujing.util.DateUtil;
import app.gray.Logger2;
import com.galvovex.qujing.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.autoLinkTextView.AutoLinkTextView;

import java.util.ArrayList;

/**
 * Keeps the list by reference rather than copying it, so changes the caller makes to the same list
 * appear once the view redraws.
 */
public class DetailLivingPicListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MainEntity> mainEntities;
	/**
	 * Scratch value that getItemViewType writes and returns in the same call. No other method
	 * reads it.
	 */
	private int itemType;
	/**
	 * Must match the number of distinct types getItemViewType returns (0 to 3). ListView keeps one
	 * recycle pool per type and expects type values below this count.
	 */
	final int viewTypeCount = 4;
	final int TYPE_NO_PIC = 0;
	final int TYPE_ONE_PIC = 1;
	final int TYPE_TWO_PICS = 2;
	final int TYPE_GRID = 3;

	public DetailLivingPicListAdapter(Context context, ArrayList<MainEntity> mainEntities){
		this.context=context;
		this.mainEntities = mainEntities;
	}
	/**
	 * Swaps in a new list reference and triggers a redraw. Passing null makes getCount report zero
	 * rows.
	 */
	public void setData(ArrayList<MainEntity> mainEntities){
		this.mainEntities = mainEntities;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as empty. The ListView then requests no rows, and getView, which
		// reads the list without a null check, is not called.
		return mainEntities==null?0:mainEntities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list. With a list present, an out-of-range position throws from
		// ArrayList.get.
		return mainEntities==null?null:mainEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id refers to a different entry after setData changes the list.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Reads the list without a null check. This relies on the ListView only asking for
		// positions below getCount.
		MainEntity entity = mainEntities.get(position);
		AttachmentsEntity attachmentsEntity = entity.getAttachments();
		// Classifies by picture count. One picture gives TYPE_ONE_PIC and two give TYPE_TWO_PICS.
		// Any larger count, for example 5, gives TYPE_GRID. Zero pictures, null pics or null
		// attachments give TYPE_NO_PIC. Videos play no part in the choice.
		if (attachmentsEntity != null && attachmentsEntity.getPics() != null) {
			int size = attachmentsEntity.getPics().size();
			if (size == 1) {
				itemType = TYPE_ONE_PIC;
			}else if(size == 2){
				itemType = TYPE_TWO_PICS;
			}else if(size > 2){
				itemType = TYPE_GRID;
			}else{
				itemType = TYPE_NO_PIC;
			}
		}else{
			itemType = TYPE_NO_PIC;
		}
		return itemType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewNoPicHolder livingListItemNoPic;
		 ViewOnePicHolder livingListItemOnePic;
		 ViewTwoPicsHolder livingListItemTwoPics;
		 ViewGridHolder livingListItemGrid;
		 // The type chooses both the layout to inflate and the holder class the recycled tag is
		 // cast to.
		 int viewType = getItemViewType(position);
			// A new row is built when nothing is recycled or the recycled row has no holder tag.
			// ListView pools convert views by the type from getItemViewType. A tagged convertView
			// reaching the else branch therefore came from the same type, and its cast matches.
			if(convertView==null||convertView.getTag()==null){
				// For each of the four types only the matching holder is set. The other three are
				// assigned null so all four locals are definitely assigned before the binding
				// switch reads them.
				switch (viewType) {
				case TYPE_NO_PIC:
					// Inflated with no parent, so the root's layout params from XML are not
					// applied. The holder constructor then binds the child views.
					convertView = View.inflate(context, R.layout.living_list_item_no_picpic, null);
					livingListItemNoPic = new ViewNoPicHolder(convertView);
					convertView.setTag(livingListItemNoPic);
					livingListItemOnePic=null;
					livingListItemTwoPics=null;
					livingListItemGrid=null;
					break;
				case TYPE_ONE_PIC:
					convertView = View.inflate(context, R.layout.living_list_item_pic1pic, null);
					livingListItemNoPic=null;
					livingListItemOnePic = new ViewOnePicHolder(convertView);
					convertView.setTag(livingListItemOnePic);
					livingListItemTwoPics=null;
					livingListItemGrid=null;
					break;
				case TYPE_TWO_PICS:
					convertView = View.inflate(context, R.layout.living_list_item_pic2pics, null);
					livingListItemNoPic=null;
					livingListItemOnePic = null;
					livingListItemTwoPics = new ViewTwoPicsHolder(convertView);
					convertView.setTag(livingListItemTwoPics);
					livingListItemGrid=null;
					break;
				case TYPE_GRID:
					convertView = View.inflate(context, R.layout.living_list_item_picgrid, null);
					livingListItemNoPic=null;
					livingListItemOnePic=null;
					livingListItemTwoPics=null;
					livingListItemGrid = new ViewGridHolder(convertView);
					convertView.setTag(livingListItemGrid);
					break;
				default:
					livingListItemNoPic=null;
					livingListItemOnePic=null;
					livingListItemTwoPics=null;
					livingListItemGrid=null;
					break;
				}
			}else{
				switch (viewType) {
				case TYPE_NO_PIC:
					livingListItemNoPic = (ViewNoPicHolder) convertView.getTag();
					livingListItemOnePic=null;
					livingListItemTwoPics=null;
					livingListItemGrid=null;
					break;
				case TYPE_ONE_PIC:
					livingListItemOnePic = (ViewOnePicHolder) convertView.getTag();
					livingListItemNoPic=null;
					livingListItemTwoPics=null;
					livingListItemGrid=null;
					break;
				case TYPE_TWO_PICS:
					livingListItemTwoPics = (ViewTwoPicsHolder) convertView.getTag();
					livingListItemNoPic=null;
					livingListItemOnePic=null;
					livingListItemGrid=null;
					break;
				
				case TYPE_GRID:
					livingListItemGrid = (ViewGridHolder) convertView.getTag();
					livingListItemNoPic=null;
					livingListItemOnePic=null;
					livingListItemTwoPics=null;
					break;
				default:
					livingListItemNoPic=null;
					livingListItemOnePic=null;
					livingListItemTwoPics=null;
					livingListItemGrid=null;
					break;
				}
			}
			// The URL list is built once per bind and captured by the picture listeners. A tap
			// therefore opens the gallery on the entry this row was last bound to.
			final MainEntity entity = mainEntities.get(position);
			final ArrayList<String> picUrls = getPicUrls(position);
			AttachmentsEntity attachmentsEntity = entity.getAttachments();
			final AttachmentsEntity attachments = attachmentsEntity;
			switch (viewType) {
			case TYPE_NO_PIC:
				// The label for userType is prefixed to the user name. For example, userType 1
				// with name "A" shows "主持人:A".
				livingListItemNoPic.livingListItemName.setText(getUserTypeLabel(entity.getUserType())+entity.getUserName());
				livingListItemNoPic.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
				livingListItemNoPic.livingListItemContent.setText(entity.getContent());
				// A missing or empty avatar URL sets the default head drawable directly instead of
				// starting a Glide load.
				if (!StringUtils.isEmpty(entity.faceUrl)) {
					Glide.with(context)
					.load(entity.faceUrl).centerCrop().dontAnimate().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemNoPic.livingListItemHead);
				}else{
					livingListItemNoPic.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
				}
				// The video frame is shown only when the entry has at least one video URL and at
				// least one thumbnail URL. Otherwise it is set to GONE so it takes no space in the
				// row.
				if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
						&& attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
					livingListItemNoPic.flLivingListItemVideo.setVisibility(View.VISIBLE);
					Logger2.info("videopic", "videopic:" +attachments.getVideoPics());
					// The first thumbnail URL is loaded with a suffix appended. An empty one puts
					// the default drawable in the background instead.
					if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
						Glide.with(context)
								.load(attachments.getVideoPics().get(0).toString()+"@!md169").centerCrop().dontAnimate().placeholder(R.drawable.new_list_nomal_item_image_big)
								.diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemNoPic.livingListItemVideo);
					} else {
						livingListItemNoPic.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
					}
				}else{
					livingListItemNoPic.flLivingListItemVideo.setVisibility(View.GONE);
				}
				// Set on every bind, even when the frame is hidden, so a recycled row gets a
				// listener for its current entity. The tap starts VideoViewActivity with the first
				// video URL under the extra key "url".
				livingListItemNoPic.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String videourl = entity.getAttachments().getVideos().get(0).toString();
						Intent toNewsDetail = new Intent();
						toNewsDetail.setClass(context, VideoViewActivity.class);
						toNewsDetail.putExtra("url", videourl);
						context.startActivity(toNewsDetail);
					}
				});
				break;
			case TYPE_ONE_PIC:
				livingListItemOnePic.livingListItemName.setText(getUserTypeLabel(entity.getUserType())+entity.getUserName());
				livingListItemOnePic.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
				livingListItemOnePic.livingListItemContent.setText(entity.getContent());
				if (!StringUtils.isEmpty(entity.faceUrl)) {
					Glide.with(context)
					.load(entity.faceUrl).centerCrop().dontAnimate().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemOnePic.livingListItemHead);
				}else{
					livingListItemOnePic.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
				}
				// This type is returned only when attachments and pics are non-null and pics has
				// exactly one entry. Index 0 therefore exists here.
				String pic = entity.getAttachments().getPics().get(0);
				if (!StringUtils.isEmpty(pic)) {
					// GIF URLs are loaded as-is without the size suffix, and .asGif() is used in place
					// of the .centerCrop().dontAnimate() chain applied to still images. Only lowercase and fully
					// uppercase extensions are matched.
					if(pic.endsWith(".gif")||pic.endsWith(".GIF")){
						Glide.with(context)
							.asGif()
							.load(pic)
							.placeholder(R.drawable.new_list_nomal_item_image_big)
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.into(livingListItemOnePic.livingListItemPic1);
					}else{
						Glide.with(context).load(pic+"@!md169").centerCrop().dontAnimate().placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemOnePic.livingListItemPic1);
					}
					
				} else {
					// An empty picture URL shows a fallback drawable that differs from the loading
					// placeholder.
					livingListItemOnePic.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
				}
				// Opens the gallery with the whole URL list under "urls" and starting index 0
				// under "position". The size check skips the launch for an empty list.
				livingListItemOnePic.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (picUrls != null && picUrls.size() > 0) {
							Intent toimagebrowse = new Intent(context, ImageGalleryActivity.class);
							toimagebrowse.putStringArrayListExtra("urls", picUrls);
							Log.d("test",picUrls.size()+"");
							toimagebrowse.putExtra("position", 0);
							context.startActivity(toimagebrowse);
						}
					}
				});
				// Same video rule as the no-picture row: both the video list and the thumbnail
				// list must be non-empty.
				if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
						&& attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
					livingListItemOnePic.flLivingListItemVideo.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
						Glide.with(context)
								.load(attachments.getVideoPics().get(0).toString()+"@!md169").centerCrop().dontAnimate().placeholder(R.drawable.new_list_nomal_item_image_big)
								.diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemOnePic.livingListItemVideo);
					} else {
						livingListItemOnePic.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
					}
				}else{
					livingListItemOnePic.flLivingListItemVideo.setVisibility(View.GONE);
				}
				livingListItemOnePic.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String videourl = entity.getAttachments().getVideos().get(0).toString();
						Intent toNewsDetail = new Intent();
						toNewsDetail.setClass(context, VideoViewActivity.class);
						toNewsDetail.putExtra("url", videourl);
						context.startActivity(toNewsDetail);
					}
				});

				break;
			case TYPE_TWO_PICS:
				livingListItemTwoPics.livingListItemName.setText(getUserTypeLabel(entity.getUserType())+entity.getUserName());
				livingListItemTwoPics.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
				livingListItemTwoPics.livingListItemContent.setText(entity.getContent());
				if (!StringUtils.isEmpty(entity.faceUrl)) {
					Glide.with(context)
					.load(entity.faceUrl).centerCrop().dontAnimate().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemTwoPics.livingListItemHead);
				}else{
					livingListItemTwoPics.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
				}
				// This type guarantees exactly two pictures, so indexes 0 and 1 are valid. GIF
				// handling follows the single-picture row, but non-GIF URLs get a different suffix
				// than that row uses.
				String pic1 = entity.getAttachments().getPics().get(0);
				if (!StringUtils.isEmpty(pic1)) {
					if(pic1.endsWith(".gif")||pic1.endsWith(".GIF")){
						Glide.with(context)
							.asGif()
							.load(pic1)
							.placeholder(R.drawable.new_list_nomal_item_image_big)
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.into(livingListItemTwoPics.livingListItemPic1);
					}else{
						Glide.with(context).load(pic1+"@!sm43").centerCrop().dontAnimate().placeholder(R.drawable.new_list_nomal_item_image_big).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemTwoPics.livingListItemPic1);
					}
				} else {
					livingListItemTwoPics.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
				}
				// The second picture loads with the plain placeholder, while the first uses the
				// large one.
				String pic2 = entity.getAttachments().getPics().get(1);
				if (!StringUtils.isEmpty(pic2)) {
					if(pic2.endsWith(".gif")||pic2.endsWith(".GIF")){
						Glide.with(context)
							.asGif()
							.load(pic2)
							.placeholder(R.drawable.new_list_nomal_item_image)
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.into(livingListItemTwoPics.livingListItemPic2);
					}else{
						Glide.with(context).load(pic2+"@!sm43").dontAnimate().centerCrop().placeholder(R.drawable.new_list_nomal_item_image).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemTwoPics.livingListItemPic2);
					}
				} else {
					livingListItemTwoPics.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
				}
				livingListItemTwoPics.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (picUrls != null && picUrls.size() > 0) {
							Intent toimagebrowse = new Intent(context, ImageGalleryActivity.class);
							toimagebrowse.putStringArrayListExtra("urls", picUrls);
							Log.d("test",picUrls.size()+"");
							toimagebrowse.putExtra("position", 0);
							context.startActivity(toimagebrowse);
						}
					}
				});
				// Same URL list as the first picture, but the gallery starts at index 1, the
				// tapped picture.
				livingListItemTwoPics.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (picUrls != null && picUrls.size() > 0) {
							Intent toimagebrowse = new Intent(context, ImageGalleryActivity.class);
							toimagebrowse.putStringArrayListExtra("urls", picUrls);
							Log.d("test",picUrls.size()+"");
							toimagebrowse.putExtra("position", 1);
							context.startActivity(toimagebrowse);
						}
					}
				});
				// Same visibility rule as the other rows. Only the thumbnail placeholder differs
				// here.
				if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
						&& attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
					livingListItemTwoPics.flLivingListItemVideo.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
						Glide.with(context)
								.load(attachments.getVideoPics().get(0).toString()+"@!md169").centerCrop().dontAnimate().placeholder(R.drawable.new_list_nomal_item_image)
								.diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemTwoPics.livingListItemVideo);
					} else {
						livingListItemTwoPics.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
					}
				}else{
					livingListItemTwoPics.flLivingListItemVideo.setVisibility(View.GONE);
				}
				livingListItemTwoPics.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String videourl = entity.getAttachments().getVideos().get(0).toString();
						Intent toNewsDetail = new Intent();
						toNewsDetail.setClass(context, VideoViewActivity.class);
						toNewsDetail.putExtra("url", videourl);
						context.startActivity(toNewsDetail);
					}
				});
				break;
			case TYPE_GRID:
				livingListItemGrid.livingListItemName.setText(getUserTypeLabel(entity.getUserType())+entity.getUserName());
				livingListItemGrid.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
				livingListItemGrid.livingListItemContent.setText(entity.getContent());
				if (!StringUtils.isEmpty(entity.faceUrl)) {
					Glide.with(context).load(entity.faceUrl).centerCrop().dontAnimate().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemGrid.livingListItemHead);
				}else{
					livingListItemGrid.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
				}
				
				// On every bind a new grid adapter is created over a second, separately built copy
				// of the URL list. The grid shows one cell per URL, for example five cells for
				// five pictures.
				livingListItemGrid.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context,getPicUrls(position)));
				// The tapped cell index is passed as the gallery "position". It matches the URL
				// index because the grid adapter serves its list in order.
				livingListItemGrid.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
						if (picUrls != null && picUrls.size() > 0) {
							Intent toimagebrowse = new Intent(context, ImageGalleryActivity.class);
							toimagebrowse.putStringArrayListExtra("urls", picUrls);
							Log.d("test",picUrls.size()+"");
							toimagebrowse.putExtra("position", pos);
							context.startActivity(toimagebrowse);
						}
					}
				});
				if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0
						&& attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
					livingListItemGrid.flLivingListItemVideo.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
						Glide.with(context)
								.load(attachments.getVideoPics().get(0).toString()+"@!md169").centerCrop().dontAnimate().placeholder(R.drawable.new_list_nomal_item_image_big)
								.diskCacheStrategy(DiskCacheStrategy.DATA).into(livingListItemGrid.livingListItemVideo);
					} else {
						livingListItemGrid.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
					}
				}else{
					livingListItemGrid.flLivingListItemVideo.setVisibility(View.GONE);
				}
				// Same video launch as the other rows, reading the first video URL from the entity
				// at tap time.
				livingListItemGrid.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String videourl = entity.getAttachments().getVideos().get(0).toString();
						Intent toNewsDetail = new Intent();
						toNewsDetail.setClass(context, VideoViewActivity.class);
						toNewsDetail.putExtra("url", videourl);
						context.startActivity(toNewsDetail);
					}
				});
				break;

			default:
				break;
			}
			// Returns either the new row or the recycled one, each carrying its holder in the tag.
			return convertView;
	}
	/**
	 * Copies the entry's picture URLs in order into a new list. Null attachments or null pics give
	 * an empty list, never null. Adding at index i appends, because i equals the list's size at
	 * each step: pics ["a","b"] yield ["a","b"].
	 */
	public ArrayList<String> getPicUrls(int position) {
		ArrayList<String> picUrls = new ArrayList<>();

		AttachmentsEntity attachmentsEntity = mainEntities.get(position).getAttachments();
		if (attachmentsEntity != null && attachmentsEntity.getPics() != null) {
			for (int i = 0; i < attachmentsEntity.getPics().size(); i++) {
				String url = attachmentsEntity.getPics().get(i);
				Logger2.info("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
				String sourceurl;
				sourceurl=url;
				picUrls.add(i, sourceurl);
			}
		}
		return picUrls;
	}
	/**
	 * Holder for rows without pictures. The constructor binds the annotated fields against the
	 * inflated row, so binding happens once per inflation and is reused on every recycle.
	 */
	static class ViewNoPicHolder {
		@BindView(R.id.living_list_item_head)
		CircleImageView livingListItemHead;
		@BindView(R.id.living_list_item_name)
		TypefaceTextViewInCircle livingListItemName;
		@BindView(R.id.living_list_item_time)
		TypefaceTextViewInCircle livingListItemTime;
		@BindView(R.id.living_list_item_content)
		AutoLinkTextView livingListItemContent;
		@BindView(R.id.living_list_item_video)
		ImageView livingListItemVideo;
		@BindView(R.id.fl_living_list_item_video)
		FrameLayout flLivingListItemVideo;

		ViewNoPicHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Adds the single picture view to the common row fields.
	 */
	static class ViewOnePicHolder {
		@BindView(R.id.living_list_item_head)
		CircleImageView livingListItemHead;
		@BindView(R.id.living_list_item_name)
		TypefaceTextViewInCircle livingListItemName;
		@BindView(R.id.living_list_item_time)
		TypefaceTextViewInCircle livingListItemTime;
		@BindView(R.id.living_list_item_content)
		AutoLinkTextView livingListItemContent;
		@BindView(R.id.living_list_item_video)
		ImageView livingListItemVideo;
		@BindView(R.id.fl_living_list_item_video)
		FrameLayout flLivingListItemVideo;
		@BindView(R.id.living_list_item_pic1)
		ImageView livingListItemPic1;

		ViewOnePicHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Adds two picture views to the common row fields.
	 */
	static class ViewTwoPicsHolder {
		@BindView(R.id.living_list_item_head)
		CircleImageView livingListItemHead;
		@BindView(R.id.living_list_item_name)
		TypefaceTextViewInCircle livingListItemName;
		@BindView(R.id.living_list_item_time)
		TypefaceTextViewInCircle livingListItemTime;
		@BindView(R.id.living_list_item_content)
		AutoLinkTextView livingListItemContent;
		@BindView(R.id.living_list_item_video)
		ImageView livingListItemVideo;
		@BindView(R.id.fl_living_list_item_video)
		FrameLayout flLivingListItemVideo;
		@BindView(R.id.living_list_item_pic1)
		ImageView livingListItemPic1;
		@BindView(R.id.living_list_item_pic2)
		ImageView livingListItemPic2;

		ViewTwoPicsHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Adds the grid that shows every picture of entries with more than two.
	 */
	static class ViewGridHolder {
		@BindView(R.id.living_list_item_head)
		CircleImageView livingListItemHead;
		@BindView(R.id.living_list_item_name)
		TypefaceTextViewInCircle livingListItemName;
		@BindView(R.id.living_list_item_time)
		TypefaceTextViewInCircle livingListItemTime;
		@BindView(R.id.living_list_item_content)
		AutoLinkTextView livingListItemContent;
		@BindView(R.id.living_list_item_video)
		ImageView livingListItemVideo;
		@BindView(R.id.fl_living_list_item_video)
		FrameLayout flLivingListItemVideo;
		@BindView(R.id.living_list_item_comment_gridview)
	    NoScrollGridView livingListItemCommentGridview;

		ViewGridHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Maps userType 0, 1 and 2 to a label ending in a colon for the name line. Any other value
	 * returns null.
	 */
	private String getUserTypeLabel(int userType) {
		String userTypeLabel = null;
		switch (userType) {
		case 0:
			userTypeLabel = "嘉宾:";
			break;
		case 1:
			userTypeLabel = "主持人:";
			break;
		case 2:
			userTypeLabel = "网友:";
			break;

		default:
			break;
		}
		return userTypeLabel;
	}
	
	/**
	 * Inner adapter for the picture grid. getCount reads the list size directly, so the list must
	 * be non-null. getPicUrls, which supplies it here, returns a new list in every case.
	 */
	public class LivingGridImageAdapter extends BaseAdapter {
	    private Context context;
	    public ArrayList<String> picUrls;

	    public LivingGridImageAdapter(Context context, ArrayList<String> picUrls) {
	        this.context = context;
	        this.picUrls = picUrls;
	    }

	    @Override
	    public int getCount() {
	        return picUrls.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return picUrls.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder viewHolder;
	        // The grid has one cell layout, so any convertView is reused with the holder in its
	        // tag.
	        if (convertView == null) {
	            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
	            viewHolder = new ViewHolder(convertView);
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }
	        String picUrl = picUrls.get(position);
	        // An empty URL skips loading. GIF URLs load unchanged and without cropping. Other URLs
	        // get a suffix, distinct from those used for list rows, and are center-cropped.
	        if (!StringUtils.isEmpty(picUrl)) {
	        	if(picUrl.endsWith(".gif")||picUrl.endsWith(".GIF")){
	        		Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.new_list_nomal_item_image_square).into(viewHolder.rowGridviewImageview);
				}else{
					Glide.with(context).load(picUrl+"@!md11").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.new_list_nomal_item_image_square).into(viewHolder.rowGridviewImageview);
				}
	        }
	        return convertView;
	    }

	    /**
	     * Bound once per inflated cell. Both ids must exist in item_grid_img, because the binder
	     * looks them up as required.
	     */
	    class ViewHolder {
	        @BindView(R.id.row_video)
	        ImageView rowVideo;
	        @BindView(R.id.row_gridview_imageview)
	        ImageView rowGridviewImageview;

	        ViewHolder(View view) {
	            ButterKnife.bind(this, view);
	        }
	    }
	}
}
