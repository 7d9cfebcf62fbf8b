/*
 * Binds a RecyclerView that shows sent surprises, followed by a single footer row whose look
 * follows a load-more state. Each surprise type is mapped to a view type, but every non-footer
 * type inflates the same layout, and onBindViewHolder switches between its bonus section and its
 * media section. For media rows the cover comes from the content's image or its first image. The
 * cover width is scaled from the image's own aspect ratio at a fixed height and capped to the
 * screen width. The surprise list passed to the constructor is kept by reference and read on every
 * count and bind.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class BirthdayWishesSentSurprisesListAdapter extends RecyclerView.Adapter {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * These are the view type codes. VIEWTYPE_FOOTER differs from every value toViewType can
	 * return, so the footer is always inflated with its own layout.
	 */
	private final static int VIEWTYPE_FESTIVAL_ITEM = 14;
	private final static int VIEWTYPE_BUNUS = 1;
	private final static int VIEWTYPE_FESTIVAL_ITEM_WITH_SINGLE_IMAGE = 1 << 1;
	private final static int VIEWTYPE_WISH_VIDEO = 1 << 2;
	private final static int VIEWTYPE_FUNNY_VIDEO = 1 << 3;
	private final static int VIEWTYPE_FOOTER = 9;

	/** 正常状态，可供加载 */
	public final static int LOADMORE_STATE_NORMAL = 0;
	/** 正在载入，动画状态 */
	public final static int LOADMORE_STATE_PROGRESS = 1;
	/** 已经载入，脚布局不显示 */
	public final static int LOADMORE_STATE_LOADED = 2;

	// data sources
	private ArrayList<BirthdayWishesSurprise> surprises;

	private Context context;
	private OnItemClickListener listener;
	private int imageMaxWidth;
	private int imageMaxHeight;

	/**
	 * Holds one of the LOADMORE_STATE_* values and is read only when the footer is bound.
	 */
	private int loadMoreState = LOADMORE_STATE_NORMAL;

	public BirthdayWishesSentSurprisesListAdapter(Context context, ArrayList<BirthdayWishesSurprise> surprises) {
		super();
		this.context = context;
		this.surprises = surprises;

		// Cover width is capped at the screen width minus 20 dp, and covers are sized for a 175 dp
		// height.
		imageMaxWidth = DisplayUtil.getScreenSize(context).x - DisplayUtil.dp2px(context, 20.0F);
		imageMaxHeight = DisplayUtil.dp2px(context, 175.0F);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * FUNNY_TAPE and WISH_TAPE share one view type. Any other unlisted type falls back to
	 * VIEWTYPE_FESTIVAL_ITEM, which binds without resolving a cover.
	 */
	private int toViewType(BirthdayWishesSurpriseType type) {
		switch (type) {
		case BONUS:
			return VIEWTYPE_BUNUS;
		case PHOTO:
			return VIEWTYPE_FESTIVAL_ITEM_WITH_SINGLE_IMAGE;
		case VIDEO_TAPE:
			return VIEWTYPE_WISH_VIDEO;
		case FUNNY_TAPE:
		case WISH_TAPE:
			return VIEWTYPE_FUNNY_VIDEO;
		default:
			return VIEWTYPE_FESTIVAL_ITEM;
		}
	}

	public int getLoadMoreState() {
		return loadMoreState;
	}

	/**
	 * Rebinds only the last adapter position, which is the footer whenever the list is non-empty.
	 */
	public void setLoadMoreState(int loadMoreState) {
		this.loadMoreState = loadMoreState;
		notifyItemChanged(getItemCount()-1);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// One extra position is added for the footer, but only when there is at least one
		// surprise. Five surprises give 6 rows, and none gives 0, so no footer appears.
		return (null == surprises || surprises.isEmpty()) ? 0 : surprises.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		super.getItemViewType(position);
		// Positions inside the list take the surprise's own type, and the position just past the
		// list is the footer. With 3 surprises, positions 0 to 2 are items and 3 is the footer.
		return (null != surprises && surprises.size() > position) ? toViewType(surprises.get(position).getType())
				: ((position + 1 == getItemCount()) ? VIEWTYPE_FOOTER : VIEWTYPE_FESTIVAL_ITEM);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final int viewtype = getItemViewType(position);
		if (VIEWTYPE_FOOTER == viewtype) {
			FooterHolder viewholder = (FooterHolder) holder;
			// A state value outside the three constants leaves the footer views as they were last
			// bound.
			switch (getLoadMoreState()) {
			case LOADMORE_STATE_LOADED:
				viewholder.loadMoreText.setVisibility(View.GONE);
				viewholder.progressBar.setVisibility(View.GONE);
				break;
			case LOADMORE_STATE_PROGRESS:
				viewholder.loadMoreText.setVisibility(View.GONE);
				viewholder.progressBar.setVisibility(View.VISIBLE);
				break;
			case LOADMORE_STATE_NORMAL:
				viewholder.loadMoreText.setText(R.string.birthdaywishes_sent_surprises_loadmore);
				viewholder.loadMoreText.setVisibility(View.VISIBLE);
				viewholder.progressBar.setVisibility(View.GONE);
				break;
			}
		}else{
			SurpriseItemHolder viewholder = (SurpriseItemHolder) holder;
			BirthdayWishesSurpriseContent content;
			// Bonus rows hide the media section, though the media text below is still set for them
			// as well.
			if (VIEWTYPE_BUNUS == viewtype) {
				content = surprises.get(position).getContent();
				viewholder.bonusLayout.setVisibility(View.VISIBLE);
				viewholder.mediaLayout.setVisibility(View.GONE);
				
				if(null != content){
					viewholder.bonusBlessText.setText(content.getText());
				}
			}else {
				content = surprises.get(position).getContent();
				viewholder.bonusLayout.setVisibility(View.GONE);
				viewholder.mediaLayout.setVisibility(View.VISIBLE);
				String coverUrl = "";
				BirthdayWishesFile file = null;
				// Only the video and photo types resolve a cover. Any other type leaves file null
				// and falls through to placeholder sizing.
				switch (viewtype) {
				case VIEWTYPE_WISH_VIDEO:
				case VIEWTYPE_FUNNY_VIDEO:
					if(null != content){
						file = content.getImage();
						if(null != file){
							coverUrl = FileUtil2.getDownloadUrl(file.getDentry_id());
						}
					}
					break;
					
				case VIEWTYPE_FESTIVAL_ITEM_WITH_SINGLE_IMAGE:
					if(null != content){
						List<BirthdayWishesFile> files = content.getImages();
						if((null != files) && (!files.isEmpty())){
							file = files.get(0);
							if(null != file){
								coverUrl = FileUtil2.getDownloadUrl(file.getDentry_id());
							}
						}
					}
					break;
				}
				
				
				AvatarImageLoader.getInstance().display(viewholder.mediaCover, coverUrl);
				
				ViewGroup.LayoutParams params = viewholder.mediaCover.getLayoutParams();
				
				int imageWidth = 0;
				int imageHeight = 0;
				if(file != null){
					imageWidth = file.getWidth();
					imageHeight = file.getHeight();
				}
				// When there is no file or its dimensions are unknown, the size of the
				// general_picture_normal drawable is used instead. That drawable is decoded on
				// each such bind, so the ratio below always has a size to work with.
				if(0 == imageWidth || 0 == imageHeight){
					Bitmap b =BitmapFactory.decodeResource(context.getResources(), R.drawable.general_picture_normal);
					imageWidth = b.getWidth();
					imageHeight = b.getHeight();
				}
				// The width scales the image to imageMaxHeight while keeping its aspect ratio,
				// then is capped at imageMaxWidth. If imageMaxHeight were 350 px, an 800x600 image
				// gives 350 / 600 * 800 = 466.67, which is truncated to 466 px. The float cast
				// stops the division from truncating to an integer first. Only the width is
				// changed on the layout params.
				float width = (float) imageMaxHeight / imageHeight * imageWidth;
				params.width = (width > imageMaxWidth) ? imageMaxWidth : (int) width;
				viewholder.mediaCover.setLayoutParams(params);
			}
			
			if(null != content){
				viewholder.mediaBlessText.setText(content.getText());
			}else{
				viewholder.mediaBlessText.setText("");
			}
			// The listener captures the position at bind time, so a click reports the adapter
			// position this row had when it was last bound.
			viewholder.container.setOnClickListener(new View.OnClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}
				
				@Override
				public void onClick(View v) {
					if (BirthdayWishesSentSurprisesListAdapter.this.listener != null) {
						BirthdayWishesSentSurprisesListAdapter.this.listener.onItemClick(position);
					}
				}
			});
			
			// The first row hides its divider, and every later surprise row shows it.
			if(position > 0){
				viewholder.divider.setVisibility(View.VISIBLE);
			}else{
				viewholder.divider.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type except the footer shares one layout and one holder, which is why binding
		// toggles the bonus and media sections.
		if (VIEWTYPE_FOOTER == viewType) {
			View v = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_sent_surprises_list_item_footer,
					parent, false);
			return new FooterHolder(v);
		} else {
			View v = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_sent_surprises_list_item, parent,
					false);
			return new SurpriseItemHolder(v);
		}
	}

	/**
	 * Holds the views of the shared surprise row. Which section is visible is decided on each
	 * bind.
	 */
	private class SurpriseItemHolder extends RecyclerView.ViewHolder{
		private View container;
		
		private LinearLayout bonusLayout;
		
		private LinearLayout mediaLayout;
		
		private TextView bonusBlessText;
		
		private TextView mediaBlessText;
		
		private ImageView mediaCover;
		
		private View divider;
		
		public SurpriseItemHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.rl_birthdaywishes_item_sentsurprise_container);
			bonusLayout = (LinearLayout) itemView.findViewById(R.id.ll_birthdaywishes_item_sentsurprise_bonus);
			mediaLayout = (LinearLayout) itemView.findViewById(R.id.ll_birthdaywishes_item_sentsurprise_media);
			bonusBlessText = (TextView) itemView.findViewById(R.id.tv_birthdaywishes_item_sentsurprise_bunusbless);
			mediaBlessText = (TextView) itemView.findViewById(R.id.tv_birthdaywishes_item_sentsurprise_mediabless);
			mediaCover = (ImageView) itemView.findViewById(R.id.iv_birthdaywishes_item_sentsurprise_media_cover);
			divider = itemView.findViewById(R.id.view_birthdaywishes_item_sentsurprise_divider);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	
	
	/**
	 * Holds the footer views, a load-more prompt and a progress spinner, which are toggled by
	 * loadMoreState.
	 */
	private class FooterHolder extends RecyclerView.ViewHolder {
		private TextView loadMoreText;
		private ProgressBar progressBar;

		public FooterHolder(View itemView) {
			super(itemView);
			initViews(itemView);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		private void initViews(View itemView) {
			loadMoreText = (TextView) itemView.findViewById(R.id.tv_item_birthdaywishes_sent_surprises_footer);
			progressBar = (ProgressBar) itemView.findViewById(R.id.pb_item_birthdaywishes_sent_surprises_footer);
		}
	}

}
