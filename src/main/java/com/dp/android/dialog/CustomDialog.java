/*
 * Builds a dialog from a caller-supplied layout whose parts are located by an array of eight view
 * IDs, then lets callers fill in a title, a message and labelled positive and negative buttons
 * before showing it. The constructor hides the title parts, the message, the button container and
 * the positive and negative buttons, and each setter reveals only what it fills, so parts that are
 * never set stay hidden. Button clicks go through onClick, which checks the optional click guard,
 * calls the matching stored listener and then dismisses the dialog. A key listener swallows search
 * key presses.
 */
package com.dp.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.android.shake.R;

/**
 * @see AlertDialog
 * <p/>
 * 自定义对话框对象。可以使用布局文件定义的自定义视图作为对话框内容。
 * <p/>
 * 布局文件中需含有标题容器、标题文字标签、提示文字标签、按钮容器、正向按钮、负面按钮、中性按钮视图。
 *
 */
public final class CustomDialog implements View.OnClickListener {

    private Context context;
    private DialogInterface.OnClickListener neutralListener;
    private View positiveButton;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;
    private View neutralButton;
    private View negativeButton;
    private View titleContainer;
    private TextView titleText;
    private TextView messageText;
    private ViewGroup buttonContainer;
    /**
     * Public, so callers can reach the underlying Dialog directly; getDialog returns the same
     * object.
     */
    public Dialog dialog;
    private View contentView;
    public DialogHost listener;
    /**
     * Selects the window sizing in show(); its default value of 0 takes the two-thirds-width
     * branch.
     */
    private int style;
    /**
     * When null, every click proceeds; otherwise canProceed() must return true for a click to call
     * its listener and dismiss the dialog.
     */
    private ClickGuard clickGuard;

    /**
     * 存储自定义对话框结构
     *
     * @param context    应用环境
     * @param resourceId 0: container, 1:title_container, 2:title_text,
     *                   3:message_text, 4:button_container, 5:positive_button,
     *                   6:negative_button, 7:neutral_button
     */
    public CustomDialog(Context context, int[] resourceId) {
        this.context = context;

        // The no-title feature must be requested before setContentView, because Android rejects
        // window features requested after content is set; the transparent background lets the
        // layout draw its own frame.
        dialog = new Dialog(this.context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
            Color.TRANSPARENT));

        // Inflated with a null parent, so the root's layout params are not applied during
        // inflation; resourceId must hold at least eight entries, indexed as the constructor
        // documentation lists.
        contentView = LayoutInflater.from(this.context).inflate(resourceId[0], null);
        dialog.setContentView(contentView);

        titleContainer = contentView.findViewById(resourceId[1]);
        titleText = (TextView) contentView.findViewById(resourceId[2]);
        messageText = (TextView) contentView.findViewById(resourceId[3]);

        buttonContainer = (ViewGroup) contentView.findViewById(resourceId[4]);

        // Every button reports to this object, and onClick tells them apart by identity.
        positiveButton = contentView.findViewById(resourceId[5]);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }

        negativeButton = contentView.findViewById(resourceId[6]);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }

        neutralButton = contentView.findViewById(resourceId[7]);
        if (neutralButton != null) {
            neutralButton.setOnClickListener(this);
        }

        dialog.setOnKeyListener(new DialogKeyListener(this));

        // Starting hidden means show() displays only what a setter made visible, and texts are
        // cleared so no placeholder text from the layout appears.
        if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
        }

        if (titleText != null) {
            titleText.setVisibility(View.GONE);
            titleText.setText(null);
        }

        if (messageText != null) {
            messageText.setVisibility(View.GONE);
            messageText.setText(null);
        }

        if (buttonContainer != null) {
            buttonContainer.setVisibility(View.GONE);
        }
        if (positiveButton != null) {
            positiveButton.setVisibility(View.GONE);
        }
        if (negativeButton != null) {
            negativeButton.setVisibility(View.GONE);
        }

        positiveListener = null;
        negativeListener = null;
    }

    public final void setTitle(int titleId) {
        this.setTitle(this.context.getString(titleId));
    }

    /**
     * 添加正面按钮
     *
     * @param text     标签文字
     * @param listener 点击监听器
     */
    public final void setPositiveButton(int text,
            DialogInterface.OnClickListener listener) {
        // Requires the layout to supply a positive button that is a TextView (a Button qualifies);
        // the container is shown as well because the constructor hid it.
        CharSequence textString = this.context.getString(text);
        this.positiveButton.setVisibility(View.VISIBLE);
        ((TextView) this.positiveButton).setText(textString);
        if (buttonContainer != null) {
            buttonContainer.setVisibility(View.VISIBLE);
        }
        // Stored for onClick.
        this.positiveListener = listener;
    }

    /**
     * 设置标签
     *
     * @param titleText 标题文字
     */
    public final void setTitle(String titleText) {
        // A null title leaves the title hidden; the layout must contain both the title container
        // and the title text view.
        if (titleText != null) {
            this.titleContainer.setVisibility(View.VISIBLE);
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(titleText);
        }
    }

    public final void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public final Dialog getDialog() {
        return dialog;
    }

    /**
     * 设置提示文字
     *
     * @param messageId 字符串资源 ID
     */
    public final void setMessage(int messageId) {
        this.setMessage(this.context.getString(messageId));
    }

    /**
     * 添加负面按钮
     *
     * @param text     标签文字
     * @param listener 点击监听器
     */
    public final void setNegativeButton(int text,
            DialogInterface.OnClickListener listener) {
        CharSequence textString = this.context.getString(text);
        this.negativeButton.setVisibility(View.VISIBLE);
        ((TextView) this.negativeButton).setText(textString);
        if (buttonContainer != null) {
            buttonContainer.setVisibility(View.VISIBLE);
        }
        this.negativeListener = listener;
    }

    /**
     * 添加提示信息
     *
     * @param messageText 提示文字
     */
    public final void setMessage(String messageText) {
        // A null message keeps the message view hidden and its text cleared.
        if (messageText != null) {
            this.messageText.setVisibility(View.VISIBLE);
            this.messageText.setText(messageText);
        }
    }

    /**
     * 显示和准备对话框
     */
    public final void show() {
        Window window = null;
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        // With style 0 or 1, the window width becomes two thirds of the display width using
        // integer division; for example, a 1080-pixel display gives 1080 * 2 / 3 = 720. Other
        // styles keep the theme's width.
        switch (this.style) {
        case 0:
        case 1:
            window = dialog.getWindow();
            attr = window.getAttributes();
            attr.width = window.getWindowManager().getDefaultDisplay()
                .getWidth() * 2 / 3;
            window.setAttributes(attr);
            break;
        default:
            break;
        }

        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public final void dismiss() {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View button) {
        // The listener runs before dismiss, so it still sees the dialog showing; when the guard
        // refuses, the click is swallowed and the dialog stays open.
        if (button == this.positiveButton) {
            if (clickGuard == null || clickGuard.canProceed()) {
                if (this.positiveListener != null) {
                    this.positiveListener
                        .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                this.dismiss();
            }
        } else if (button == this.negativeButton) {
            if (clickGuard == null || clickGuard.canProceed()) {
                if (this.negativeListener != null) {
                    this.negativeListener
                        .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                this.dismiss();
            }
        } else if (button == this.neutralButton) {
            if (clickGuard == null || clickGuard.canProceed()) {
                if (this.neutralListener != null) {
                    this.neutralListener
                        .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                this.dismiss();
            }
        }
    }

    /**
     * 返回当前应用环境
     *
     * @return 应用环境
     */
    public final Context getContext() {
        return this.context;
    }
}
