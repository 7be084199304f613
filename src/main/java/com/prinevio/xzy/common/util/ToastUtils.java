/*
 * Shows short centered toasts through one static Toast and one static TextView reused by every
 * call, so a new message replaces the one on screen instead of stacking. The showToast overloads
 * route to showBlueToast and the showDefaultToast overloads to showToastView; cancelToast hides
 * the shared toast.
 */
package com.prinevio.xzy.common.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevio.xzy.R;

/**
 * @Description：TODO(全局toast提示弹层类)
 * 特点：所有toast重复利用一个对象
 * 
 */
public class ToastUtils {
  /** toast显示类，为什么要设为static的，因为 show多次不会叠加，同一时间只能显示一条 **/
  private static Toast toast;

  /** toast的显示文字 **/
  private static TextView messageView;

  /**
   * The string resource is resolved first, so an unknown resId throws Resources.NotFoundException
   * before anything is shown.
   */
  public static void showToast(Context context, int resId) {
    showBlueToast(context, context.getResources().getText(resId)
        .toString());
  }

  public static void showToast(Context context, String info) {
    showBlueToast(context, info);
  }

  public static void showDefaultToast(Context context, int resId) {
    showToastView(context, context.getResources()
        .getText(resId).toString(), Toast.LENGTH_SHORT);
  }

  public static void showDefaultToast(Context context, String info) {
    showToastView(context, info, Toast.LENGTH_SHORT);
  }

  /**
   * 
   * @Description：TODO(全局弹出toast方法（本质是在桌面中弹出一层）)
   * 
   * @param context
   * @param text
   * @param duration
   */
  private static void showToastView(Context context, String text,
      int duration) {
    if (context == null)
      return;

    // Built from the application context, so the static field does not keep the passed Activity
    // alive.
    if (toast == null)
      toast = new Toast(context.getApplicationContext());

    // 显示时间
    toast.setDuration(Toast.LENGTH_SHORT);

    // 显示居中的位置
    toast.setGravity(Gravity.CENTER, 0, 0);

    // messageView,为什么设为static类变量。因为多次show时能够复用，不用每次显示重新一个新的。造成多个气泡
    if (messageView == null) {
      // Text color, size, single-line mode and background are set only when the view is first
      // created; later calls change only the text.
      messageView = new TextView(context.getApplicationContext());
      messageView.setTextColor(Color.WHITE);
      messageView.setTextSize(16);
      messageView.setSingleLine();
      messageView.setBackgroundDrawable(context
          .getApplicationContext().getResources()
          .getDrawable(R.drawable.bg_toast));
    }
    // setText and setView run on every call because the shared view may still hold the previous
    // message.
    messageView.setText(text);
    // 设置展示的view
    toast.setView(messageView);

    toast.show();
  }

  public static void showBlueToast(Context context, String text) {

    if (context == null)
      return;

    if (toast == null)
      toast = new Toast(context.getApplicationContext());

    // 显示时间
    toast.setDuration(Toast.LENGTH_SHORT);

    // 显示居中的位置
    toast.setGravity(Gravity.CENTER, 0, 0);

    // messageView,为什么设为static类变量。因为多次show时能够复用，不用每次显示重新一个新的。造成多个气泡
    if (messageView == null) {
      messageView = new TextView(context.getApplicationContext());
      messageView.setTextColor(Color.WHITE);
      messageView.setTextSize(16);
      messageView.setSingleLine();
      messageView.setBackgroundDrawable(context
          .getApplicationContext().getResources()
          .getDrawable(R.drawable.bg_toast_blue));
    }
    messageView.setText(text);
    // 设置展示的view
    toast.setView(messageView);

    toast.show();
  }

  /** 
   * @Description：TODO(取消toast显示) 
   */
  public static void cancelToast() {
    // Does nothing before the first toast has been created.
    if (toast != null)
      toast.cancel();
  }
}
