/*
 * A quantity stepper that shows a minus button, a divider, a numeric EditText, another divider and
 * a plus button in a row, all inside an inner LinearLayout added to this view. The count is kept
 * between minNumber and maxNumber. init builds the widget in a fixed order: initialise creates the
 * views and clamps the starting values, then layout params are applied, the views are inserted and
 * the listeners are attached. Each later step uses views that initialise created. Typed text is
 * checked as it changes, and updateNum commits it when the keyboard Done action fires, when focus
 * leaves the field, or before a button step. After each change, limit greys out the button at
 * whichever bound is reached. Committed changes are reported to an optional OnNumChangeListener.
 */
package com.dalmevik.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.library.R;

public class BeautyNumView extends LinearLayout {
    private Context context;
    /**
     * The committed count. While the user is typing, the EditText can hold a different value until
     * updateNum copies it here.
     */
    private int number;
    private int minNumber = 1;
    private int maxNumber = 200;
    /**
     * Size in dp of each button cell and the height of the row. The EditText is dp + 5 wide and
     * the dividers are 1 dp wide.
     */
    private int dp = 25;
    private LinearLayout mainLinearLayout;
    public EditText editText;
    private LinearLayout laySub;
    private LinearLayout layPlus;
    public ImageView ivSub;
    public ImageView ivPlus;
    private View line1;
    private View line2;
    /**
     * 回调接口
     */
    private OnNumChangeListener onNumChangeListener;

    public BeautyNumView(Context context) {
        super(context);
        this.context = context;
        // minNumber still holds its field default of 1 here, so the count starts at 1.
        this.number = minNumber;
        init();
    }

    public BeautyNumView(Context context, int number) {
        super(context);
        this.context = context;
        this.number = number;
        init();
    }

    /**
     * These arguments are not checked here. initialise raises maxNumber if it is below minNumber
     * and clamps number into range.
     */
    public BeautyNumView(Context context, int number, int minNumber, int maxNumber) {
        super(context);
        this.context = context;
        this.number = number;
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
        init();
    }

    public BeautyNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.number = minNumber;
        initAttrs(attrs);
    }

    public BeautyNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.number = minNumber;
        initAttrs(attrs);
    }

    /**
     * Clamps to the bounds, so with max 200 setNumber(250) stores 200. The listener is not
     * notified. setText also passes through the TextWatcher, which leaves an in-range value
     * unchanged.
     */
    public void setNumber(int number) {
        if (number > maxNumber) {
            number = maxNumber;
        } else if (number < minNumber) {
            number = minNumber;
        }

        this.number = number;
        editText.setText(String.valueOf(this.number));
        limit();
    }

    public int getNumber() {
        return number;
    }

    public int getMinNumber() {
        return minNumber;
    }

    /**
     * Only stores the bound. The current number and the button states are left as they are until
     * the next setNumber, updateNum or button click.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * The order matters: each later step works on views that initialise creates.
     */
    private void init() {
        initialise();
        setViewsLayoutParm();
        insertView();
        setViewListener();
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null && getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BeautyNumView);
            if (typedArray != null) {
                minNumber = typedArray.getInt(R.styleable.BeautyNumView_minNumber, 1);
                // When inflated from XML, the maximum defaults to 99, not the field's 200.
                maxNumber = typedArray.getInt(R.styleable.BeautyNumView_maxNumber, 99);
                // The default comes from minNumber as read on the line above, so an XML min of 3
                // without a number attribute starts the count at 3.
                number = typedArray.getInt(R.styleable.BeautyNumView_number, minNumber);
                typedArray.recycle();
            }
        }
        init();
    }

    private void initialise() {
        mainLinearLayout = new LinearLayout(context);
        line1 = new View(context);
        line2 = new View(context);

        layPlus = new LinearLayout(context);
        ivPlus = new ImageView(context);
        editText = new EditText(context);

        laySub = new LinearLayout(context);
        ivSub = new ImageView(context);

        // OnButtonClickListener reads these tags to choose the step direction.
        layPlus.setTag("+");
        laySub.setTag("-");

        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        //如果传入的minNumber大于maxNumber，将minNumber加1作为maxNumber
        if (minNumber > maxNumber) {
            // For example, min 10 and max 5 become min 10 and max 11.
            maxNumber = minNumber + 1;
        }

        //如果传入的number大于maxNumber，取maxNumber
        if (number > maxNumber) {
            number = maxNumber;
        }
        //如果传入的number小于minNumber，取minNumber
        else if (number < minNumber) {
            number = minNumber;
        }

        editText.setText(String.valueOf(number));
    }

    /**
     * dp转px
     *
     * @param value dp值
     * @return px值
     */
    private int dip2px(float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 2.75, 25 dp gives 68.75 + 0.5 = 69.25, which
        // becomes 69 px.
        return (int) (value * scale + 0.5f);
    }

    private void setViewsLayoutParm() {
        //主布局参数
        LinearLayout.LayoutParams linearLayoutparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //+ - 图片的参数
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(dip2px(15), dip2px(15));
        //+ - 布局的参数
        LinearLayout.LayoutParams layoutLineParams = new LinearLayout.LayoutParams(dip2px(dp), dip2px(dp));
        //两条线的参数
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dip2px(1), dip2px(dp));
        //EditText 参数
        LinearLayout.LayoutParams editxtParams = new LinearLayout.LayoutParams(dip2px(dp + 5), dip2px(dp));


        mainLinearLayout.setLayoutParams(linearLayoutparams);
        mainLinearLayout.setBackgroundResource(R.drawable.center);
        mainLinearLayout.setGravity(Gravity.CENTER);

        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setBackground(null);
        editText.setLayoutParams(editxtParams);
        editText.setTextSize(12);
        editText.setGravity(Gravity.CENTER);
        editText.setPadding(0, 0, 0, 0);
        editText.setEnabled(true);
        editText.setText(String.valueOf(number));

        ivPlus.setLayoutParams(imageViewParams);
        layPlus.setGravity(Gravity.CENTER);
        layPlus.setLayoutParams(layoutLineParams);

        ivSub.setLayoutParams(imageViewParams);
        laySub.setGravity(Gravity.CENTER);
        laySub.setLayoutParams(layoutLineParams);
        // Sets the initial enabled and greyed state of both buttons from the clamped number before
        // any listener is attached.
        limit();

        line1.setLayoutParams(viewParams);
        line1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.number_line_color));

        line2.setLayoutParams(viewParams);
        line2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.number_line_color));

        mainLinearLayout.setFocusable(true);
        mainLinearLayout.setFocusableInTouchMode(true);
    }

    /**
     * Uses <= and >= so a value at or beyond a bound disables that side. With min 1, max 200 and
     * number 1, minus is disabled and plus stays enabled.
     */
    public void limit() {
        editText.setEnabled(true);
        if (number <= minNumber) {
            ivSub.setBackgroundResource(R.drawable.subtract_false);
            laySub.setEnabled(false);
        } else {
            ivSub.setBackgroundResource(R.drawable.subtract_true);
            laySub.setEnabled(true);
        }
        if (number >= maxNumber) {
            ivPlus.setBackgroundResource(R.drawable.plus_false);
            layPlus.setEnabled(false);
        } else {
            ivPlus.setBackgroundResource(R.drawable.plus_true);
            layPlus.setEnabled(true);
        }
    }

    private void insertView() {
        layPlus.addView(ivPlus);
        laySub.addView(ivSub);
        // The indices fix the left-to-right order: minus, divider, field, divider, plus.
        mainLinearLayout.addView(laySub, 0);
        mainLinearLayout.addView(line2, 1);
        mainLinearLayout.addView(editText, 2);
        mainLinearLayout.addView(line1, 3);
        mainLinearLayout.addView(layPlus, 4);
        addView(mainLinearLayout);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public void setViewListener() {
        layPlus.setOnClickListener(new OnButtonClickListener());
        laySub.setOnClickListener(new OnButtonClickListener());
        // When the keyboard Done action fires, the typed value is committed through updateNum.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updateNum();
                }
                // Returning false leaves the default editor action handling in place as well.
                return false;
            }
        });

        // Losing focus also commits the typed value, so text left in the field is clamped and
        // reported.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    updateNum();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so the user can clear the field before typing a new
                // value.
                if (s == null || s.length() <= 0) ;
                else {
                    if (minNumber < maxNumber) {
                        int num;
                        try {
                            num = Integer.valueOf(s.toString().trim());
                        } catch (NumberFormatException e) {
                            // Text that does not parse, such as a number too large for int,
                            // becomes MAX_VALUE and is then replaced by maxNumber below.
                            num = Integer.MAX_VALUE;
                        }
                        if (num > maxNumber) {
                            num = maxNumber;
                            // Rewriting the text from inside the watcher fires it again with the
                            // clamped value, which is in range and changes nothing further.
                            editText.setText(String.valueOf(num));
                            Toast.makeText(context, "最多可选" + maxNumber + "件", Toast.LENGTH_SHORT).show();
                        } else if (num < minNumber && (long) num * 10 > maxNumber) {
                            num = minNumber;
                            editText.setText(String.valueOf(num));
                            Toast.makeText(context, "至少选" + minNumber + "件", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 修正用户输入的数字,有的用户可能会手动设置一个超出最值的数
     */
    private void updateNum() {
        int num;

        // An empty field commits as minNumber.
        if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
            num = minNumber;
        } else {
            num = Integer.valueOf(editText.getText().toString().trim());
        }

        // For example, with number 3, typed 250 and max 200, a toast shows the maximum, the field
        // reads 200 and the listener receives 200.
        if (num < minNumber) {
            Toast.makeText(context, "至少选" + minNumber + "件", Toast.LENGTH_SHORT).show();
            num = minNumber;
        } else if (num > maxNumber) {
            Toast.makeText(context, "最多可选" + maxNumber + "件", Toast.LENGTH_SHORT).show();
            num = maxNumber;
        }

        editText.setText(String.valueOf(num));

        // The listener fires only on a real change and runs before number is updated, so getNumber
        // inside the callback still returns the old value.
        if (number != num) {
            if (onNumChangeListener != null) {
                onNumChangeListener.onNumberChange(BeautyNumView.this, num);
            }
        }
        number = num;

        limit();
    }

    /**
     * Commits any pending typed value first, so the step applies to what is on screen, then hides
     * the soft keyboard.
     */
    public class OnButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            //修正用户输入的数字
            updateNum();

            // 在点击加减按钮后隐藏软键盘
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);

            if (!(v.getTag() instanceof String)) {
                return;
            }

            switch (v.getTag().toString()) {
                case "+":
                    number++;
                    // On overshoot, number reverts to the bound and the text is not rewritten, so
                    // the listener is not called.
                    if (number > maxNumber) {
                        number = maxNumber;

                        Toast.makeText(context, "最多可选" + maxNumber + "件", Toast.LENGTH_SHORT).show();
                    } else {
                        // For example, with max 200, 199 becomes 200, the listener gets 200 and
                        // limit disables plus.
                        editText.setText(String.valueOf(number));

                        if (onNumChangeListener != null) {
                            onNumChangeListener.onNumberChange(BeautyNumView.this, number);
                        }

                        limit();
                    }
                    break;
                case "-":
                    number--;

                    if (number < minNumber) {
                        number = minNumber;

                        Toast.makeText(context, "至少选" + minNumber + "件", Toast.LENGTH_SHORT).show();
                    } else {
                        editText.setText(String.valueOf(number));

                        if (onNumChangeListener != null) {
                            onNumChangeListener.onNumberChange(BeautyNumView.this, number);
                        }

                        limit();
                    }
                    break;
            }
        }
    }

    /**
     * Receives this view and the new committed count.
     */
    public interface OnNumChangeListener {
        void onNumberChange(View view, int number);
    }

}
