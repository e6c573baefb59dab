/*
 * Builds, styles and usually shows dialogs from the com.flyco dialog library, then returns them so
 * callers can attach button listeners or dismiss them. Most builders apply a bounce-in and
 * slide-out animation pair and set the title, text and button labels. Two of them, the
 * three-argument getNormalDialogOneBtn and getMaterialDialogOneBtn, never call show, so the caller
 * must. Those that cast the context to Activity need an Activity context and skip showing while it
 * is finishing. showProgressDlg and stopProgressDlg share one static spinner field.
 */
package com.bririvia.bone.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.bririvia.bone.R;
import com.bririvia.bone.inteface.DialogTwoBtnInter;

import java.util.ArrayList;

/**
 * All methods are static. Each builder works only on the dialog it creates, while the progress
 * pair shares progressDlg.
 */
public class DialogUtils {
  
	/**
	 * This holds only the most recent progress dialog. A second showProgressDlg first dismisses the
	 * earlier one and then overwrites it, so stopProgressDlg dismisses the latest one.
	 */
	static ProgressDialog progressDlg=null;
	 /**
	  * 自定义弹出框
	  * @param mcontext
	  * @param titleString
	  * @param content
	  * @return
	  */
	public static NormalDialog getNormalDialog(Context mcontext, String titleString, String content){
		// Outside touch is disabled before the chain, and show is called separately. The buttons
		// read "Cancel" and "Verify now" and get no listeners here, so the caller sets them on the
		// returned dialog.
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
				normalDialog.setCanceledOnTouchOutside(false);
				normalDialog.title(titleString)
				.content(content)
				.showAnim(mBasIn)
				.btnText("取消", "立即认证")
				.dismissAnim(mBasOut)
                ;
        normalDialog.show();
		return normalDialog;		
	}
	
	 /**
	  * 中间显示的弹出框，底部是两个按钮
	  * @param mcontext
	  * @param titleString
	  * @param content
	  * @return
	  */
	public static NormalDialog getDialogMiddle(Context mcontext, String titleString, String content){
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// Same labels as getNormalDialog, but with STYLE_TWO and both button texts colored. The
		// title is hidden, so titleString has no visible effect. show ends the chain, and outside
		// touch is disabled afterward.
		normalDialog.title(titleString)
				.style(NormalDialog.STYLE_TWO)
				.isTitleShow(false)
				.content(content)
				.showAnim(mBasIn)
				.btnText("取消", "立即认证")
				.dismissAnim(mBasOut)
				.btnTextColor(Color.parseColor("#FF406B"),Color.parseColor("#FF406B"))
                .show();

		normalDialog.setCanceledOnTouchOutside(false);

		return normalDialog;
	}

	public static NormalDialog getAliPayDialog(Context mcontext, String titleString, String content){
		BounceTopEnter mBasIn = new BounceTopEnter();
		SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// Differs from getDialogMiddle only in the wording of the right-hand "verify now" button.
		normalDialog.title(titleString)
				.style(NormalDialog.STYLE_TWO)
				.isTitleShow(false)
				.content(content)
				.showAnim(mBasIn)
				.dismissAnim(mBasOut)
				.btnText("取消", "现在认证")
				.btnTextColor(Color.parseColor("#FF406B"),Color.parseColor("#FF406B"))
                .show();
		normalDialog.setCanceledOnTouchOutside(false);
		return normalDialog;
	}

	public static NormalDialog getLoginOut(Context mcontext, String titleString, String content){
		BounceTopEnter mBasIn = new BounceTopEnter();
		SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// The cast needs an Activity context or it throws ClassCastException. If the activity is
		// finishing, nothing is configured or shown, yet the bare dialog is still returned. The
		// labels read "Cruelly refuse" and "Stay and look".
		if (!((Activity) mcontext).isFinishing()){
			normalDialog.title(titleString)
					.style(NormalDialog.STYLE_TWO)
					.isTitleShow(false)
					.content(content)
					.showAnim(mBasIn)
					.dismissAnim(mBasOut)
					.btnText("残忍拒绝", "留下看看")
					.btnTextColor(Color.parseColor("#FF406B"),Color.parseColor("#FF406B"))
					.show();
		}
		normalDialog.setCanceledOnTouchOutside(false);
		return normalDialog;
	}

	public static NormalDialog getLocationDialog(Context mcontext, String titleString, String content){
		BounceTopEnter mBasIn = new BounceTopEnter();
		SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// Unlike the two-button dialogs above, the title stays visible in black at size 18 and the
		// buttons are blue. Everything is configured first, and show is skipped while the Activity
		// is finishing, so an unshown dialog can be returned.
		normalDialog.title(titleString)
				.style(NormalDialog.STYLE_TWO)
				.isTitleShow(true).titleTextSize(18).titleTextColor(Color.parseColor("#000000"))
				.content(content)
				.showAnim(mBasIn).dismissAnim(mBasOut)
				.btnText("确定", "开启定位")
				.btnTextColor(Color.parseColor("#1276db"),Color.parseColor("#1276db"));
		normalDialog.setCanceledOnTouchOutside(false);
		if (!((Activity) mcontext).isFinishing()){
			normalDialog.show();
		}
		return normalDialog;
	}

	public static NormalDialog getNotiDialog(Context mcontext, String titleString, String content){
		BounceTopEnter mBasIn = new BounceTopEnter();
		SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// Same layout as getLocationDialog; only the right-hand label differs, asking to turn on
		// notifications.
		normalDialog.title(titleString)
				.style(NormalDialog.STYLE_TWO)
				.isTitleShow(true).titleTextSize(18).titleTextColor(Color.parseColor("#000000"))
				.content(content)
				.showAnim(mBasIn).dismissAnim(mBasOut)
				.btnText("确定", "开启通知")
				.btnTextColor(Color.parseColor("#1276db"),Color.parseColor("#1276db"));
		normalDialog.setCanceledOnTouchOutside(false);
		if (!((Activity) mcontext).isFinishing()){
			normalDialog.show();
		}
		return normalDialog;
	}

	 /**
	  * 深色背景、无标题的弹出框
	  * @param mcontext
	  * @param content
	  * @return
	  */
	public static NormalDialog getBlakeDialog(Context mcontext,String content){
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// A dark variant with no title: grey #383838 background, white centered content and width
		// scaled to 0.85. No button labels or listeners are set here.
		normalDialog.isTitleShow(false)
				.bgColor(Color.parseColor("#383838"))
				.cornerRadius(5)
				.content(content)
				.contentGravity(Gravity.CENTER)
				.contentTextColor(Color.parseColor("#ffffff"))
				.dividerColor(Color.parseColor("#222222"))
				.btnTextSize(15.5f, 15.5f)
				.btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
				.btnPressColor(Color.parseColor("#2B2B2B"))
				.widthScale(0.85f)
				.showAnim(mBasIn)
				.dismissAnim(mBasOut)
				.show();
		return normalDialog;
	}

	/**
	 * 自定制弹出只有一个按钮的 Dialog
	 * @param content
	 * @param btnStr
	 */
	public static NormalDialog getNormalDialogOneBtn(Context mcontext, String titleString, String content, String btnStr){
		BounceTopEnter mBasIn = new BounceTopEnter();
		SlideBottomExit mBasOut = new SlideBottomExit();
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// Any exception while building or showing is swallowed. The dialog is then made
		// non-cancelable either way, so neither back press nor an outside touch closes it, and
		// closing it is left to the caller.
		try {
			if (!((Activity) mcontext).isFinishing()){
				normalDialog.content(content)
						.title(titleString)
						.btnNum(1)
						.btnText(btnStr)
						.showAnim(mBasIn)
						.dismissAnim(mBasOut)
						.show();
			}
		} catch (Exception e) {

		}
		normalDialog.setCanceledOnTouchOutside(false);
		normalDialog.setCancelable(false);
		return normalDialog;
	}
	
	  
	 /**
	  * 中间显示的三个按钮的弹出框
	  * @param mcontext
	  * @param content
	  * @return
	  */
	public static NormalDialog getNormalDialogThreeBtn(Context mcontext, String titleString, String content){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
        
		final NormalDialog normalDialog = new NormalDialog(mcontext);
				// Three buttons from left to right: cancel, confirm and keep browsing, with no
				// listeners attached.
				normalDialog.title(titleString)
				.content(content)
				.style(NormalDialog.STYLE_TWO)
				.btnNum(3)
				.btnText("取消", "确定","继续逛逛")
				.showAnim(mBasIn)
				.dismissAnim(mBasOut)
			    .show();

		return normalDialog;
		
	}
	
	public static NormalDialog getNormalDialogOneBtn(Context mcontext, String titleString, String content){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
        
		final NormalDialog normalDialog = new NormalDialog(mcontext);
		// Configured but never shown; the caller must call show on the result.
		normalDialog.title(titleString)
				.content(content)
				.style(NormalDialog.STYLE_TWO)
				.btnNum(1)
				.btnText("确定")
				.showAnim(mBasIn)
				.dismissAnim(mBasOut);
		
		return normalDialog;
		
	}

	
	 /**
	  * 只有确定和取消两个 按钮
	  * */
	public static MaterialDialog getMaterialDialogTwoBtn(Context mcontext, String titleString, String content, final DialogTwoBtnInter inter){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
        
        final MaterialDialog dialog = new MaterialDialog(mcontext);
        // The content text uses the app's colorAccent at size 18, and both buttons are grey.
        dialog.title(titleString).titleTextSize(16)
                .content(content).contentTextColor(ContextCompat.getColor(mcontext,R.color.colorAccent)).contentTextSize(18)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#666666"),Color.parseColor("#666666"))
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();
        // The left button calls inter.cancel and the right calls inter.confirm, each before
        // dismiss, so inter must not be null and the callback runs while the dialog is still on
        // screen.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        inter.cancel();
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                    	inter.confirm();
                        dialog.dismiss();
                    }
                });

		return dialog;
	}
	
	 /**
	  * 三个按钮
	  * @param mcontext
	  * @param content
	  * @return
	  */
	public static MaterialDialog getMaterialDialogThreeBtns(Context mcontext, String content){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
        
        final MaterialDialog dialog = new MaterialDialog(mcontext);
        // The buttons read "OK", "Cancel" and "Got it", and no listeners are set.
        dialog.isTitleShow(false)
                .btnNum(3)
                .content(content)
                .btnText("确定", "取消","知道了")
        		.showAnim(mBasIn)
				.dismissAnim(mBasOut)
				.show();

		return dialog;
		
	}
	
	public static MaterialDialog getMaterialDialogOneBtn(Context mcontext, String content){
		
		 BounceTopEnter mBasIn = new BounceTopEnter();
	        SlideBottomExit mBasOut = new SlideBottomExit();
	        
	        final MaterialDialog dialog = new MaterialDialog(mcontext);
	        // Like the three-argument getNormalDialogOneBtn, this dialog is returned without show
	        // being called.
	        dialog.btnNum(1)
                    .isTitleShow(false)
	        		.content(content)
	        		.btnText("确定")
	        		.btnTextColor(Color.parseColor("#FF406B"))
	        		.showAnim(mBasIn)
	        		.dismissAnim(mBasOut);

		return dialog;
		
	}
	
	
	 /**
	  * DialogMenuItem的NormalListDialog
	  * @return
	  */
	public static NormalListDialog getNormalListDialog(Context mcontext, String title, ArrayList<DialogMenuItem> mMenuItems){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
        
        // A titled list with a red-orange header and 0.75 of screen width; item clicks are left
        // for the caller to attach.
        final NormalListDialog dialog = new NormalListDialog(mcontext,mMenuItems);
        dialog.title(title)
              .titleTextSize_SP(18)
              .titleBgColor(Color.parseColor("#FF4323"))
              .itemPressColor(Color.parseColor("#cccccc"))
              .itemTextColor(Color.parseColor("#333333"))
              .itemTextSize(16)
              .cornerRadius(5)
              .widthScale(0.75f)
              .show();
              
        return dialog;
	}
	
	 /**
	  * String 类型的 NormalListDialog
	  * @param mcontext
	  * @param title
	  * @param mStringItems
	  * @return
	  */
	public static NormalListDialog getNormalListDialogStringArr(Context mcontext, String title, String[] mStringItems){
		
		 BounceTopEnter mBasIn = new BounceTopEnter();
	     SlideBottomExit mBasOut = new SlideBottomExit();
	     final NormalListDialog dialog = new NormalListDialog(mcontext,mStringItems);
			// A white title on a green bar, and unlike getNormalListDialog it sets the enter and
			// exit animations.
			dialog.title(title)
		              
		              .titleTextSize_SP(20)
		              .titleTextColor(Color.parseColor("#ffffff"))
		              .titleBgColor(Color.parseColor("#93D209"))
		              
		              
		              .itemPressColor(Color.parseColor("#e6e6e6"))
		              .itemTextColor(Color.parseColor("#333333"))
		              .itemTextSize(16)
		              .cornerRadius(3)
		              
		              .widthScale(0.8f)
		              .showAnim(mBasIn)
		              .dismissAnim(mBasOut)
		              .show();
				
		
		return dialog;
		
	}
	
	/**
	 * 底部弹出的选择框
	 * @param mcontext
	 * @param title
	 * @param stringItems
	 * @return
	 */
	public static ActionSheetDialog getBottomSheetDialog(Context mcontext, String title, String[] stringItems){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
	    SlideBottomExit mBasOut = new SlideBottomExit();
	    // The third constructor argument is null, only the title and its size are set before
	    // showing, and item clicks are left to the caller.
	    final ActionSheetDialog dialog = new ActionSheetDialog(mcontext,stringItems,null);
	    dialog.title(title)
	          .titleTextSize_SP(14.5f)
	          .show();
	    
		return dialog;
		
	}
	
	/**
	 * 底部弹出的选择框，无标题
	 * @param mcontext
	 * @param stringItems
	 * @return
	 */
	public static ActionSheetDialog getBottomSheetDialogNoTitle(Context mcontext, String[] stringItems){
		
		BounceTopEnter mBasIn = new BounceTopEnter();
	    SlideBottomExit mBasOut = new SlideBottomExit();
	    final ActionSheetDialog dialog = new ActionSheetDialog(mcontext,stringItems,null);
	    // The same bottom sheet with the title row hidden.
	    dialog.isTitleShow(false)
	    	  .show();
			 
		return dialog;	
	}
	
	/**
	 * 等待圈
	 * @param ctx 上下文
	 * @param strMessage
	 */
	public static void showProgressDlg(Context ctx,String strMessage)
	{
		// A null context makes this a no-op and leaves any earlier spinner in place.
		if(ctx!=null)
		{
			stopProgressDlg();
			progressDlg=new ProgressDialog(ctx);
			progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDlg.setMessage(strMessage);
			progressDlg.setIndeterminate(false);
			// Cancelable, so the back key can close the spinner without stopProgressDlg being
			// called.
			progressDlg.setCancelable(true);
			if(!progressDlg.isShowing()){
				progressDlg.show();
			}
		}
	}
	
	/**
	 * 取消等待圈
	 */
	public static void stopProgressDlg()
	{
		// A dialog that is no longer showing, such as one the user cancelled, is neither dismissed
		// nor cleared here. The field keeps it until showProgressDlg replaces it.
		if(progressDlg!=null&&progressDlg.isShowing())
		{
			progressDlg.dismiss();
			progressDlg=null;
		}
	}
}
