/*
 * Single-line Weex text input that builds on the stock edit component. The returnKeyType property
 * is mapped to an Android IME action on the host EditText, and flagNoExtractUi adds the
 * no-extract-UI flag. Listening for the return event installs one composite editor-action listener
 * that fans out to each registered listener. The event fires only when the pressed action equals
 * the action chosen by returnKeyType.
 */
package com.iflytek.wo.wotv.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.AbstractEditComponent;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXEditText;
import com.taobao.weex.utils.WXUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Component(lazyload = false)
public class CustomizeInput extends AbstractEditComponent {

    /**
     * This list stays null until the first registration, which also installs the composite
     * listener on the view.
     */
    private List<TextView.OnEditorActionListener> mEditorActionListeners;
    /**
     * The action the return event waits for; it stays IME_ACTION_DONE until returnKeyType maps to
     * another action.
     */
    private int mEditorAction = EditorInfo.IME_ACTION_DONE;
    /**
     * The raw type last accepted by setReturnKeyType, sent back in the return event params; it is
     * null if the type was never set.
     */
    private String mReturnKeyType = null;
    private String mFlagNoExtractUi = null;

    public CustomizeInput(WXSDKInstance instance, WXDomObject attrs, WXVContainer node, boolean lazy) {
        super(instance, attrs, node, lazy);
    }

    @Deprecated
    public CustomizeInput(WXSDKInstance instance, WXDomObject attrs, WXVContainer node, String viewType, boolean lazy) {
        this(instance, attrs, node, lazy);
    }

    @Override
    protected void appleStyleAfterCreated(WXEditText mHost) {
        super.appleStyleAfterCreated(mHost);
        // Forces a single line, so the Enter key raises an editor action instead of inserting a
        // newline.
        mHost.setSingleLine();
    }

    @Override
    protected WXComponent.MeasureOutput measure(int width, int height) {
        WXComponent.MeasureOutput result = super.measure(width, height);
        return result;
    }

    /**
     * Sets the label for the return key of input method editor.
     * The given type must be one of
     * {@link ReturnTypes#DEFAULT},
     * {@link ReturnTypes#DONE},
     * {@link ReturnTypes#GO},
     * {@link ReturnTypes#NEXT},
     * {@link ReturnTypes#SEARCH} or
     * {@link ReturnTypes#SEND},
     * Default value is {@link ReturnTypes#DONE}
     *
     * @param type ime type
     */
    @WXComponentProp(name = Name.RETURN_KEY_TYPE)
    public void setReturnKeyType(String type) {
        // Nothing is stored or applied before the host view exists. For example, search selects
        // IME_ACTION_SEARCH. An unknown string, including the empty string from setProperty, keeps
        // the previous action but is still stored as the type.
        if (getHostView() != null) {
            mReturnKeyType = type;
            switch (type) {
                case ReturnTypes.GO:
                    mEditorAction = EditorInfo.IME_ACTION_GO;
                    break;
                case ReturnTypes.NEXT:
                    mEditorAction = EditorInfo.IME_ACTION_NEXT;
                    break;
                case ReturnTypes.SEARCH:
                    mEditorAction = EditorInfo.IME_ACTION_SEARCH;
                    break;
                case ReturnTypes.SEND:
                    mEditorAction = EditorInfo.IME_ACTION_SEND;
                    break;
                case ReturnTypes.DONE:
                    mEditorAction = EditorInfo.IME_ACTION_DONE;
                    break;
                case ReturnTypes.DEFAULT:
                    mEditorAction = EditorInfo.IME_ACTION_UNSPECIFIED;
                    break;
                default:
                    break;
            }
            blur();
            // Replaces all IME options with the action alone, which drops any no-extract flag set
            // earlier; setFlagNoExtractUi has to run after this to keep both.
            getHostView().setImeOptions(mEditorAction);

        }
    }

    /**
     * 值为 "true" 时，给输入框的输入法选项加上 IME_FLAG_NO_EXTRACT_UI 标志。
     * @param noExtractUi "true" 表示设置
     */
    @WXComponentProp(name = Name.FLAG_NO_EXTRACT_UI)
    public void setFlagNoExtractUi(String noExtractUi)
    {

        // Ignored until the host view exists. Only a case-insensitive true changes anything, and
        // false never clears a flag set earlier.
        if(getHostView() != null) {
            mFlagNoExtractUi = noExtractUi;
            if("true".equalsIgnoreCase(noExtractUi))
            {
                int iColor = getHostView().getImeOptions();
                // Existing options, such as an action from returnKeyType, are kept by OR-ing in
                // the flag bit; when the options are zero or below, the flag alone replaces them.
                if(iColor > 0)
                {
                    int val = 0x10000000 | iColor;
                    getHostView().setImeOptions(val);
                }
                else
                {
                    getHostView().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                }

            }
        }

    }

    @Override
    protected boolean setProperty(String key, Object param) {
        // The stock component gets the first chance at each key. Only keys it rejects reach the
        // two custom properties, whose values are converted to strings with an empty default.
        boolean result = super.setProperty(key, param);
        if (result) {
            return true;
        }
        if (Name.RETURN_KEY_TYPE.equals(key)) {
            setReturnKeyType(WXUtils.getString(param, ""));
            return true;
        }
        if (Name.FLAG_NO_EXTRACT_UI.equals(key)) {
            setFlagNoExtractUi(WXUtils.getString(param,""));
            return true;
        }
        return false;
    }

    @Override
    public void addEvent(String type) {
        super.addEvent(type);
        // Each call with the return type adds one more listener.
        if (Event.RETURN.equals(type)) {
            addEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean result = false;
                    // Other actions, such as NEXT when returnKeyType is search, return false and
                    // so are left to the view's own handling.
                    if (actionId == mEditorAction) {
                        Map<String, Object> params = new HashMap<>(2);
                        params.put("returnKeyType", mReturnKeyType);
                        params.put("value", v.getText().toString());
                        fireEvent(Event.RETURN, params);
                        result = true;

                    }
                    return result;
                }
            });
        }
    }


    /**
     * A listener is dropped without notice if the host view does not exist yet. The first listener
     * kept also installs the single view-level listener, which calls the stored ones in the order
     * they were registered.
     */
    protected final void addEditorActionListener(TextView.OnEditorActionListener l) {
        if (l == null) {
            return;
        }

        TextView view = getHostView();
        if (view != null) {
            if (mEditorActionListeners == null) {
                mEditorActionListeners = new ArrayList<>();
                view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    // 所有监听器的结果相与后返回
                    private boolean handled = true;

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The field outlives each call, so it is reset here; otherwise one false
                        // result would make every later call return false. For example, results
                        // true and false give false.
                        handled = true;
                        for (TextView.OnEditorActionListener l : mEditorActionListeners) {
                            if (l != null) {
                                handled &= l.onEditorAction(v, actionId, event);
                            }
                        }
                        return handled;
                    }
                });
            }

            mEditorActionListeners.add(l);
        }
    }


    interface Name {
        String RETURN_KEY_TYPE = "returnKeyType";
        String FLAG_NO_EXTRACT_UI = "flagNoExtractUi";
    }

    interface Event {
        String RETURN = "return";
    }

    /**
     * Accepted returnKeyType values, matched case-sensitively in the switch.
     */
    private interface ReturnTypes {
        String DEFAULT = "default";
        String GO = "go";
        String NEXT = "next";
        String SEARCH = "search";
        String SEND = "send";
        String DONE = "done";
    }
}
