/*
 * Draws a menu button from four grey bars; a click calls boom. boom builds one row per added
 * builder, each with an icon and a text, and stacks the rows in a column. The column sits at the
 * top right of a full-window layer, which is shown in a focusable PopupWindow. Pressing a row or
 * the layer dismisses that popup; pressing a row also passes its index to the row's listener.
 */
package com.unicom.wotv.custom.view.boommenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.unicom.wotv.custom.view.boommenu.animation.BoomEnum;
import com.unicom.wotv.custom.view.boommenu.buttons.ButtonPlaceAlignmentEnum;
import com.unicom.wotv.custom.view.boommenu.buttons.ButtonPlaceEnum;
import com.unicom.wotv.custom.view.boommenu.piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu button showing four bars; a click opens its buttons in a column at the top right of the
 * screen over a dim layer, at the given margins. A click on a button closes the menu and runs the
 * button's listener with its index; a click on the layer closes it.
 */
public class BoomMenuButton extends FrameLayout {

    /**
     * One row per builder, in the order they were added; the list index is the number passed to
     * the listener.
     */
    private final List<BoomMenuBuilders.HamButtonBuilder> builders = new ArrayList<>();
    private ButtonEnum buttonEnum = ButtonEnum.Ham;
    private BoomEnum boomEnum = BoomEnum.LINE;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.HAM_4;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.HAM_4;
    private ButtonPlaceAlignmentEnum buttonPlaceAlignmentEnum = ButtonPlaceAlignmentEnum.TR;
    /**
     * The three margins are in pixels and are cut to whole pixels when boom applies them.
     */
    private float buttonRightMargin;
    private float buttonTopMargin;
    private float buttonVerticalMargin;
    private boolean backgroundEffect = true;
    /**
     * Black at alpha 0x55 out of 0xff, a light dim over the screen.
     */
    private int dimColor = Color.argb(0x55, 0, 0, 0);
    /**
     * Replaced on every boom; the click handlers dismiss whichever popup was shown last.
     */
    private PopupWindow menu;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout pieces = new LinearLayout(context);
        pieces.setOrientation(LinearLayout.VERTICAL);
        pieces.setGravity(Gravity.CENTER);
        // One bar height is 3 dp in pixels: at density 2 that is 6 px, giving bars 36×6 px with 3
        // px above and below each.
        int bar = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            View piece = new View(context);
            piece.setBackgroundColor(Color.GRAY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bar * 6, bar);
            params.setMargins(0, bar / 2, 0, bar / 2);
            pieces.addView(piece, params);
        }
        addView(pieces, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A click anywhere on this view opens the menu.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setBoomEnum(BoomEnum boomEnum) {
        this.boomEnum = boomEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setButtonPlaceAlignmentEnum(ButtonPlaceAlignmentEnum buttonPlaceAlignmentEnum) {
        this.buttonPlaceAlignmentEnum = buttonPlaceAlignmentEnum;
    }

    public void setButtonRightMargin(float buttonRightMargin) {
        this.buttonRightMargin = buttonRightMargin;
    }

    public void setButtonTopMargin(float buttonTopMargin) {
        this.buttonTopMargin = buttonTopMargin;
    }

    public void setButtonVerticalMargin(float buttonVerticalMargin) {
        this.buttonVerticalMargin = buttonVerticalMargin;
    }

    /**
     * Whether the dim layer shows behind the opened buttons.
     */
    public void setBackgroundEffect(boolean backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
    }

    public void setDimColor(int dimColor) {
        this.dimColor = dimColor;
    }

    public void addBuilder(BoomMenuBuilders.HamButtonBuilder builder) {
        builders.add(builder);
    }

    /**
     * Opens the buttons.
     */
    public void boom() {
        final Context context = getContext();
        FrameLayout layer = new FrameLayout(context);
        // With the background effect off, the layer stays transparent but still covers the window
        // and still closes the menu on a click.
        layer.setBackgroundColor(backgroundEffect ? dimColor : Color.TRANSPARENT);
        layer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
            }
        });
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // 12 dp, used both as each row's inner padding and as the gap between icon and text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < builders.size(); i++) {
            final BoomMenuBuilders.HamButtonBuilder builder = builders.get(i);
            // The loop index is copied into a final variable so the click handler passes the row's
            // own position.
            final int index = i;
            LinearLayout button = new LinearLayout(context);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setPadding(padding, padding, padding, padding);
            StateListDrawable background = new StateListDrawable();
            // The pressed state comes first because a StateListDrawable takes the first matching
            // entry, and the empty state set matches every state.
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(builder.highlightedColor));
            background.addState(new int[]{}, new ColorDrawable(builder.normalColor));
            button.setBackground(background);
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.imageRes);
            button.addView(icon);
            TextView text = new TextView(context);
            text.setText(builder.text);
            text.setTextColor(builder.textColor);
            text.setPadding(padding, 0, 0, 0);
            button.addView(text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the listener runs.
                    menu.dismiss();
                    if (builder.listener != null) {
                        builder.listener.onBoomButtonClick(index);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The vertical margin goes between rows only; the first row sits right at the column's
            // top margin.
            params.topMargin = i == 0 ? 0 : (int) buttonVerticalMargin;
            column.addView(button, params);
        }
        LayoutParams columnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        columnParams.rightMargin = (int) buttonRightMargin;
        columnParams.topMargin = (int) buttonTopMargin;
        layer.addView(column, columnParams);
        // A full-window popup, so a tap outside the column lands on the layer.
        menu = new PopupWindow(layer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // The root view only supplies the window to show in; with NO_GRAVITY at 0,0 the popup
        // covers it from the top left.
        menu.showAtLocation(getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }
}
