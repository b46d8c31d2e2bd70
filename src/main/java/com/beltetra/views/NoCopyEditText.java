package com.beltetra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 禁止复制、粘贴的输入框
 */
public class NoCopyEditText extends EditText {

    public NoCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No long press, so no selection handles and no copy/paste menu.
        setLongClickable(false);
    }

    /**
     * Every context-menu action (copy, cut, paste, select all) is refused.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returns false without calling super, so none of these actions is carried out.
        return false;
    }
}
