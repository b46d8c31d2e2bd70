/*
 * Inflates the content views that the dialog wrappers display, wiring each view's buttons to one
 * shared DialogInterface with a left and a right callback. A caller sets the interface, asks for a
 * view, and hands it to a wrapper that takes a View, such as CommCenterDialog or UpDialog. The
 * interface field is read when a button is pressed, so the last one set receives clicks from every
 * view this instance has built. Several methods reuse the dialog_pro layout and only change its
 * title, message, right-button label or colour, while the others inflate their own layouts.
 */
package com.beltetra.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.adapter.VersionUpdateAdapter;
import com.beltetra.base.App;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.MyClickListener;
import com.beltetra.utils.SpannableStringUtils;
import com.beltetra.views.CustomListView;

public class DialogViews {

    /**
     * Shared by every view built here; while it is null, clicks routed through it are ignored.
     */
    private DialogInterface dialogInterface;

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * Uses dialog_pro exactly as the layout defines it, changing only the click wiring.
     */
    public View getProView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro, null);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Same as the one-argument form, but fills the title and message first.
     */
    public View getProView(Context context, String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text = view.findViewById(R.id.text);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_title.setText(title);
        text.setText(content);
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Logout confirmation: fixed title and message, with the right button relabelled as exit and
     * given the txf72c4a colour.
     */
    public View getExitView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text = view.findViewById(R.id.text);
        tv_title.setText("退出登录");
        text.setText("确定要退出登录？！");
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setTextColor(ContextCompat.getColor(context, R.color.txf72c4a));
        tv_right.setText("退出");
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Announcement view with one button: the left button and its divider are hidden, and the right
     * button calls ActivityManager.removeAll directly instead of going through dialogInterface, so
     * a caller's right callback is never invoked here.
     */
    public View getWhView(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text = view.findViewById(R.id.text);
        tv_title.setText("系统公告");
        text.setText(content);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        View v_line = view.findViewById(R.id.v_line);
        tv_left.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        tv_right.setOnClickListener(v -> {
            ActivityManager.removeAll();
        });
        return view;
    }

    /**
     * On the share layout the iv_wx image maps to left and iv_friend to right, so callers tell the
     * two share targets apart by which callback fires.
     */
    public View getShareView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ImageView iv_wx = view.findViewById(R.id.iv_wx);
        ImageView iv_friend = view.findViewById(R.id.iv_friend);
        iv_wx.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        iv_friend.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Pay layout with the usual left and right wiring; no text is set here.
     */
    public View getPayDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Returns the dialog_balance layout as inflated, with no listeners attached.
     */
    public View getBalance(Context context, double allPrice) {

        return LayoutInflater.from(context).inflate(R.layout.dialog_balance, null);
    }

    /**
     * Shows the given number in tv_tel; left and right are wired as in the other views.
     */
    public View getMobile(Context context, String tel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tel, null);
        TextView tv_tel = view.findViewById(R.id.tv_tel);
        tv_tel.setText(tel);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Only a long press on the image does anything: it fires left and returns true, so the long
     * press counts as handled and no ordinary click follows it.
     */
    public View getQr(Activity activity, Bitmap bp) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pic, null);
        ImageView iv_qr = view.findViewById(R.id.iv_qr);
        iv_qr.setImageBitmap(bp);
        iv_qr.setOnLongClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
            return true;
        });
        return view;
    }

    public View getBackground(Context context, int times) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bg_pay, null);
        TextView tv_times = view.findViewById(R.id.tv_times);
        // The count is shown with the 次 suffix, e.g. 3 becomes 3次.
        tv_times.setText(times + "次");

        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        // Any positive count labels the right button for viewing, and zero or a negative count
        // labels it for paying, e.g. times 2 shows 去查看 and times 0 shows 去支付; either label still
        // fires right.
        if (times > 0) {
            tv_right.setText("去查看");
        } else {
            tv_right.setText("去支付");
        }

        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Update notice: the list adapter is created over App's update list at the moment this view is
     * built, and the close image maps to left while the update image maps to right, both through
     * MyClickListener rather than a plain lambda.
     */
    public View updateVersion(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        CustomListView lv_update = view.findViewById(R.id.lv_update);
        lv_update.setAdapter(new VersionUpdateAdapter(context, App.getInstance().getUpdateList()));
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new MyClickListener() {
            @Override
            public void myClick(View v) {
                if (dialogInterface != null) {
                    dialogInterface.left();
                }
            }
        });
        View iv_update = view.findViewById(R.id.iv_update);
        iv_update.setOnClickListener(new MyClickListener() {
            @Override
            public void myClick(View v) {
                if (dialogInterface != null) {
                    dialogInterface.right();
                }
            }
        });
        return view;
    }

    /**
     * Delete confirmation laid out like the logout view: fixed title and message, with a confirm
     * label in the txf72c4a colour on the right button.
     */
    public View deletePro(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text = view.findViewById(R.id.text);
        tv_title.setText("删除项目");
        text.setText("您确认删除此项目吗？！");
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setTextColor(ContextCompat.getColor(context, R.color.txf72c4a));
        tv_right.setText("确认");
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * position picks the role word shown in the txf72c4a colour inside the confirmation sentence:
     * 1 gives 项目方, 2 gives 投资人 and 3 gives 求职者. Any other value still sets the title but leaves
     * the message as the layout defines it.
     */
    public View RoleDialog(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text = view.findViewById(R.id.text);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_title.setText("角色选择");
        if (position == 1) {
            text.setText(SpannableStringUtils.getBuilder("确认注册成为")
                            .append("项目方").setForegroundColor(ContextCompat.getColor(context, R.color.txf72c4a))
                            .append("？")
                            .create()
            );
        } else if (position == 2) {
            text.setText(SpannableStringUtils.getBuilder("确认注册成为")
                            .append("投资人").setForegroundColor(ContextCompat.getColor(context, R.color.txf72c4a))
                            .append("？")
                            .create()
            );
        } else if (position == 3) {
            text.setText(SpannableStringUtils.getBuilder("确认注册成为")
                            .append("求职者").setForegroundColor(ContextCompat.getColor(context, R.color.txf72c4a))
                            .append("？")
                            .create()
            );
        }
        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Uses dialog_warn with the given message; only postion 1 makes the left button and its
     * divider visible, otherwise they keep the layout's visibility, so a caller wanting a
     * single-button warning passes any other value.
     */
    public View RoleWarnDialog(Context context, String content, int postion) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_warn, null);
        TextView text = view.findViewById(R.id.text);
        TextView tv_left = view.findViewById(R.id.tv_left);
        View v_line = view.findViewById(R.id.v_line);
        TextView tv_right = view.findViewById(R.id.tv_right);
        text.setText(content);
        if (postion == 1) {
            tv_left.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }

        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Uses dialog_lead with the given message and the usual left and right wiring.
     */
    public View RoleLeadDialog(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lead, null);
        TextView text = view.findViewById(R.id.text);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        text.setText(content);

        tv_left.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.left();
            }
        });
        tv_right.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.right();
            }
        });
        return view;
    }

    /**
     * Callback pair used by the views above: left and right match the left and right buttons, or
     * the first and second targets where a view has no such buttons.
     */
    public interface DialogInterface {
        public void left();

        public void right();
    }
}
