/*
 * Turns a list of ChatMessage items into chat rows, picking one of two row layouts by whether each
 * message is the user's own and writing its content into one text view. Rows are recycled through
 * a ViewHolder kept in each view's tag. The two declared view types keep recycled rows matched to
 * the right layout.
 */
package com.lornelio.justLikejpnconversation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<ChatMessage> {

	private Activity activity;
	private List<ChatMessage> messages;

	/**
	 * 第一個參數是所在的Context，第二個參數是要呈現的項目佈局，第三個參數就是我們要呈現的陣列
	 */
	public MessageAdapter(Activity activity, int textViewResourceId,
						  List<ChatMessage> messages) {
		super(activity, textViewResourceId, messages);
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/* 取出清單中的項目 */
		ChatMessage item = getItem(position);
		int layoutResourceId = getItemViewType(position);
		// Own messages (isMine true) get the left layout and others the right one. getItemViewType
		// splits them the same way, as 0 and 1.
		if(item.isMine()){
			layoutResourceId = R.layout.item_chat_left;
		}else{
			layoutResourceId = R.layout.item_chat_right;
		}

		/**
		 * 使用convertView的存在是避免許多重複的工作，如果convertView存在的話，表示convertView可以沿用
		 */
		ViewHolder vh;
		// getViewTypeCount and getItemViewType tell the list each row's type, so a recycled
		// convertView comes from a row of the same type and its layout and tag already fit.
		if (convertView != null) {
			/*
			 * convertView這個view的結構樣式有被指定為我們所想要的樣式，
			 * 於是我們只需要取出他的tag然後填入我們所要的值即可
			 */
			vh = (ViewHolder) convertView.getTag();
		} else {
			/**
			 * 這邊的convertView尚未指定樣式，也就是無法沿用，
			 * 於是我們就直接大費周張重新建立convertView
			 * 首先可以使用inflater產生VIEW中的view
			 * 或者使用VIEW.inflate()達到相同的目的
			 */
			convertView = inflater.inflate(layoutResourceId, parent, false);

			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		vh.msg.setText(item.getContent());
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).isMine() ? 0 : 1;
	}
private class ViewHolder{
		private TextView msg;
		public ViewHolder(View view){
			msg = view.findViewById(R.id.txt_msg);
		}
}
}
