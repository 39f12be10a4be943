/*
 * Builds modal AlertDialogs from inflated layouts and connects their buttons to a DialogCallBack.
 * Each button first dismisses the dialog and then calls the matching callback method. Two
 * overloads show a two-button prompt, with the layout's labels or with labels the caller supplies.
 * Another shows only a title, with the buttons hidden, and the last inflates a caller-chosen
 * layout that has one confirm area. Each method calls show() before setContentView, so the
 * inflated view replaces the window content of the dialog that is already showing.
 */
package com.bridario.lib_common.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.bridario.lib_common.R;

/**
 * 自定义对话框
 *
 */

@SuppressLint({"InflateParams", "NewApi"})
public class MyDialogTool {
	public static Object DialogCallBack;

	/**
	 * 两个按钮的对话框
	 * 
	 * @param title
	 */
	public static void showCustomDialog(Context context, String title, final DialogCallBack callback) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_mydialog, null);
		// The left view acts as confirm and the right view as cancel.
		final TextView confirm = view.findViewById(R.id.view_dialog_left);
		final TextView cancel = view.findViewById(R.id.view_dialog_right);

		TextView btn_content = view.findViewById(R.id.view_dialog_title);
		btn_content.setText(title);
		final AlertDialog mDialog = builder.create();

		mDialog.show();
		// The width is 300dp converted to pixels and the height wraps the content; it is set on
		// the window after show().
		mDialog.getWindow().setLayout(DensityUtil.dp2px(300), LinearLayout.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(view);
		// Back presses and outside touches do nothing, so only the two buttons close this dialog,
		// and each of them reaches the callback.
		mDialog.setCancelable(false);
		// 确定
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so the callback sees it
				// already closed. A null callback throws when the button is clicked.
				mDialog.dismiss();
				callback.setOnConfirmListener();
			}
		});
		// 取消
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				callback.setOnCancelListener();
			}
		});
	}

	/**
	 * 两个按钮的对话框
	 *
	 * @param title
	 */
	public static void showCustomDialog(Context context, String title,String leftString,String rightString, final DialogCallBack callback) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_mydialog, null);
		final TextView confirm = view.findViewById(R.id.view_dialog_left);
		final TextView cancel = view.findViewById(R.id.view_dialog_right);

		TextView btn_content = view.findViewById(R.id.view_dialog_title);
		btn_content.setText(title);
		// leftString labels the confirm button and rightString the cancel button.
		cancel.setText(rightString);
		confirm.setText(leftString);
		final AlertDialog mDialog = builder.create();

		// Unlike the first overload, no window width is set here, so the dialog keeps its default
		// width.
		mDialog.show();
		mDialog.setContentView(view);
		mDialog.setCancelable(false);

		// 确定
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				callback.setOnConfirmListener();
			}
		});
		// 取消
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				callback.setOnCancelListener();
			}
		});
	}

	/**
	 * 提示对话框（隐藏按钮）
	 * 
	 * @param title
	 */
	@SuppressLint("CutPasteId")
	public static void showSingleDialog(Context context, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_mydialog, null);
		TextView btn_confirm = view.findViewById(R.id.view_dialog_left);

		TextView btn_title = view.findViewById(R.id.view_dialog_title);
		TextView line_h = view.findViewById(R.id.line_h);
		LinearLayout ll_btn = view.findViewById(R.id.ll_btn);
		// Hiding the divider and the button row leaves only the title visible.
		line_h.setVisibility(View.GONE);
		ll_btn.setVisibility(View.GONE);
		btn_title.setText(title);

		final AlertDialog mDialog = builder.create();
		mDialog.show();
		mDialog.getWindow().setLayout(DensityUtil.dp2px(300), WindowManager.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(view);
		// With no buttons, back or an outside touch is the only way to close this dialog.
		mDialog.setCancelable(true);
	}

	@SuppressLint("CutPasteId")
	public static void showCustomLayoutDialog(Context context,int layoutId, String title, String content, String confirmString,
											  final DialogCallBack callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The layout must contain rl_sure, view_dialog_title, tv_content and tv_confrim; otherwise
		// findViewById returns null and the setText calls throw.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		final QMUIRelativeLayout confirm = view.findViewById(R.id.rl_sure);
		TextView mTitle = view.findViewById(R.id.view_dialog_title);
		TextView mContent = view.findViewById(R.id.tv_content);
		TextView mConfirmString= view.findViewById(R.id.tv_confrim);

		mContent.setText(content);
		mTitle.setText(title);

		mConfirmString.setText(confirmString);

		final AlertDialog mDialog = builder.create();
		mDialog.show();
		mDialog.getWindow().setLayout(DensityUtil.dp2px(300), WindowManager.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(view);
		// When back or an outside touch closes the dialog, no callback runs; only the confirm area
		// calls back.
		mDialog.setCancelable(true);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				callback.setOnConfirmListener();
			}
		});
	}

	// Both methods are called after the dialog is dismissed, the first from confirm and the second
	// from cancel. showCustomLayoutDialog only ever calls the first.
	public interface DialogCallBack {
		public void setOnConfirmListener();

		public void setOnCancelListener();
	}

}
