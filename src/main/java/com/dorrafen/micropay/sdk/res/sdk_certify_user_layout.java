/*
 * Builds, entirely in code with no XML inflation, the view tree of an identity-verification form
 * and returns its root for a caller to show. createView stacks children in a vertical LinearLayout
 * in the order they are added: a title bar, a heading, a real-name row, a divider, an ID-number
 * row, a credit-card section that starts hidden, and a confirm button. Colors, drawables and sizes
 * come from static ResLoader getColor, getDrawable and getDim calls, and the pixel ints from
 * getDim feed padding, margins, heights and pixel-unit text sizes. Views that a caller must reach
 * later get numeric ids; the class keeps no references to any view.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so every createView call builds a brand-new, independent tree, and two calls
 * never share views.
 */
public class sdk_certify_user_layout {

    /**
     * Nothing to initialise; all work happens in createView.
     */
    public sdk_certify_user_layout() {

    }

    /**
     * Passing null as the AttributeSet to every constructor means no XML attributes or styles
     * apply beyond widget defaults, so every look below comes from setter calls. The same Context
     * is handed to all views, so the whole tree belongs to whatever Context the caller supplies.
     */
    public View createView(Context context) {
        // main8 is the root and the only object returned; everything else is reached from it as a
        // child or by id.
        LinearLayout main8 = new LinearLayout(context, null);

        /************main8************/
        {
            // The root's color shows in every gap that margins leave between its children.
            main8.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099664));
            // Vertical orientation makes addView order the top-to-bottom order on screen: title8,
            // des_authCertify_title8, frameLayout8, line8, frameLayout88, branch8, btn8. Moving a
            // block below moves its view.
            main8.setOrientation(LinearLayout.VERTICAL);

            /************title8************/
            {
                // A RelativeLayout lets the logo sit at its start while the text is centered over
                // the whole bar, regardless of the logo's width.
                RelativeLayout title8 = new RelativeLayout(context, null);

                {
                    title8.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(R.raw.beep));

                    /************title_logo8************/
                    {
                        ImageView title_logo8 = new ImageView(context, null);

                        {
                            // All thirteen ids set in this method are distinct, so findViewById on
                            // the returned root finds exactly one view for each.
                            title_logo8.setId(2131361826);

                            title_logo8.setImageDrawable(com.dorrafen.micropay.payplugin.res.ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_share_pack_holo_light));
                            // One pixel value from a 22 dp request pads all four sides equally, so
                            // the image is drawn smaller inside the bar's full height.
                            int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(22.0, "dp");
                            title_logo8.setPadding(px, px, px, px);

                        }

                        // Full parent height with wrap-content width lets the logo span the bar
                        // vertically; with no rule added, RelativeLayout places it at its
                        // top-left.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        title8.addView(title_logo8, lp);

                    }

                    /************title_tv8************/
                    {
                        TextView title_tv8 = new TextView(context, null);

                        {
                            title_tv8.setTextColor(Color.WHITE);
                            // Fixed literal title, not a string resource, so it does not change
                            // with locale.
                            title_tv8.setText("收银台-易极付");
                            // getDim gives pixels, so the size is set in the pixel unit.
                            title_tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_phone_not_valid));
                        }

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // CENTER_IN_PARENT centers the text on both axes of the whole bar; it is
                        // not positioned relative to the logo.
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        title8.addView(title_tv8, lp);
                    }

                }

                // Width fills main8, while the bar's height is a fixed pixel value from getDim,
                // which the logo's MATCH_PARENT height then resolves against.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_pull_label));

                main8.addView(title8, lp);

            }

            /************des_authCertify_title8************/
            {
                // Heading between the title bar and the rows; it has an id, so a caller can look
                // it up and change its text.
                TextView des_authCertify_title8 = new TextView(context, null);

                {
                    des_authCertify_title8.setId(2131361827);
                    des_authCertify_title8.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099672));
                    // Literal heading meaning "verify identity information"; like every label in
                    // this method, it is hard-coded.
                    des_authCertify_title8.setText("验证身份信息");
                    des_authCertify_title8.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The same getDim value drives this margin and the side insets of the rows,
                // labels, card section and button below, so changing what that resource yields
                // moves the whole form's left and right edges together.
                int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                lp.setMargins(px, px, px, px);

                main8.addView(des_authCertify_title8, lp);

            }

            /************frameLayout8************/
            {
                // LinearLayout defaults to horizontal, so this row lays out label, input and
                // status icon side by side on one background color.
                LinearLayout frameLayout8 = new LinearLayout(context, null);

                {
                    frameLayout8.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099660));

                    /***********user8*************/
                    {
                        TextView user8 = new TextView(context, null);
                        {
                            // CENTER_VERTICAL together with MATCH_PARENT height keeps the label
                            // text level with the input in the middle of the row.
                            user8.setGravity(Gravity.CENTER_VERTICAL);
                            user8.setId(2131361828);
                            user8.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099672));
                            user8.setText("真实姓名");
                            // Only left padding is nonzero; it indents the label by the shared
                            // inset, on top of the row's own side margin.
                            user8.setPadding(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                            "dp"),
                                    com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                            "dp"), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                            "dp"));
                            user8.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                        }

                        // Width from a 0 dp request with weight 3 here and weight 8 on the input
                        // means LinearLayout splits the row's spare width 3:8 once the 28 dp icon
                        // is placed. Example: 1100 px left over gives the label 300 px and the
                        // input 800 px.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                "dp"),
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.weight = 3;
                        frameLayout8.addView(user8, lp);

                    }

                    /**************account8**************/
                    {
                        // Real-name input; callers read its text through its id.
                        EditText account8 = new EditText(context, null);

                        {
                            account8.setId(2131361829);
                            // IME_ACTION_NEXT shows a Next key on the soft keyboard that moves
                            // focus onward; the ID-number field uses DONE instead.
                            account8.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            // A null background drops the EditText's default underline and the
                            // padding that comes with it, so the field blends into the row color.
                            account8.setBackgroundDrawable(null);
                            account8.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099673));
                            account8.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                            // Hint means "please enter real name" and shows only while the field
                            // is empty.
                            account8.setHint("请输入真实姓名");
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                "dp"),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.weight = 8;

                        frameLayout8.addView(account8, lp);

                    }

                    /**************linear8**************/
                    {
                        // The status icon starts INVISIBLE rather than GONE: it keeps its 28 dp
                        // slot, so the input's width does not change when a caller shows the icon
                        // by id.
                        ImageView linear8 = new ImageView(context, null);

                        {
                            linear8.setVisibility(View.INVISIBLE);
                            linear8.setId(2131361830);
                            linear8.setImageDrawable(com.dorrafen.micropay.payplugin.res.ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
                            int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(4.0, "dp");
                            linear8.setPadding(px, px, px, px);

                        }

                        // Fixed 28 by 28 dp square, vertically centered; it has no weight, so the
                        // weighted views share what it leaves.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(28.0, "dp"),
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(28.0, "dp"));
                        lp.gravity = Gravity.CENTER_VERTICAL;

                        frameLayout8.addView(linear8, lp);

                    }

                }

                // Row height is a fixed pixel value from getDim; the same call sizes every input
                // row in the form, including both card rows.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.alp_cmd_retry));
                int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                // Sides take the shared inset, while top and bottom come from a 0 dp request, so
                // the row sits flush against the divider below.
                lp.setMargins(px, h_px, px, h_px);

                main8.addView(frameLayout8, lp);

            }

            /************line8************/
            {
                // A bare View with only a background color serves as a 1 dp divider between the
                // two identity rows.
                View line8 = new View(context, null);

                {
                    line8.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099658));
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        com.dorrafen.micropay.payplugin.res.ResLoader.getDim(1.0, "dp"));
                // This divider is inset 32 dp on each side, unlike the card section's dividers,
                // which use the shared inset.
                int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(32.0, "dp");
                int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                lp.setMargins(px, h_px, px, h_px);
                main8.addView(line8, lp);

            }

            /************frameLayout88************/
            {
                // Second row, same structure and 3:8 weights as frameLayout8, for the identity
                // document number.
                LinearLayout frameLayout88 = new LinearLayout(context, null);

                {
                    frameLayout88.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099660));

                    /***********user88*************/
                    {
                        // Unlike user8, this label gets no id, so callers cannot look it up.
                        TextView user88 = new TextView(context, null);
                        {
                            user88.setGravity(Gravity.CENTER_VERTICAL);
                            user88.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099672));
                            user88.setText("证件号码");
                            user88.setPadding(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                            "dp"),
                                    com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                            "dp"), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                            "dp"));
                            user88.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                "dp"),
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.weight = 3;
                        frameLayout88.addView(user88, lp);

                    }

                    /**************account88**************/
                    {
                        EditText account88 = new EditText(context, null);

                        {
                            account88.setId(2131361831);
                            // IME_ACTION_DONE puts a Done key on the keyboard, ending entry at
                            // this field instead of moving on.
                            account88.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            account88.setBackgroundDrawable(null);
                            account88.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099673));
                            account88.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                            // Hint asks for the user's own identity card number; no key listener
                            // is set here, so unlike the card fields any character can be typed.
                            account88.setHint("请输入本人身份证号码");
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                "dp"),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.weight = 8;

                        frameLayout88.addView(account88, lp);

                    }

                    /**************linear888**************/
                    {
                        // Hidden in the same way as linear8, for the same reason, under its own
                        // id.
                        ImageView linear888 = new ImageView(context, null);

                        {
                            linear888.setVisibility(View.INVISIBLE);
                            linear888.setId(2131361832);
                            linear888.setImageDrawable(com.dorrafen.micropay.payplugin.res.ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
                            int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(4.0, "dp");
                            linear888.setPadding(px, px, px, px);

                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(28.0, "dp"),
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(28.0, "dp"));
                        lp.gravity = Gravity.CENTER_VERTICAL;

                        frameLayout88.addView(linear888, lp);

                    }

                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.alp_cmd_retry));
                int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                lp.setMargins(px, h_px, px, h_px);
                main8.addView(frameLayout88, lp);

            }

            /************branch8************/
            {
                // Credit-card completion section. GONE takes it out of layout entirely, so the
                // button sits right under the ID row until a caller finds this id and makes it
                // VISIBLE; its children then appear together.
                LinearLayout branch8 = new LinearLayout(context, null);

                {
                    branch8.setId(2131361833);
                    branch8.setVisibility(View.GONE);
                    // Vertical, so heading, divider, expiry row, divider, CVN2 row and final
                    // divider stack in that order.
                    branch8.setOrientation(LinearLayout.VERTICAL);

                    /************des_pay_title8************/
                    {
                        TextView des_pay_title8 = new TextView(context, null);

                        {
                            // No text size is set on this heading, so it keeps TextView's default
                            // size, unlike the other labels.
                            des_pay_title8.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099672));
                            // Literal heading meaning "complete credit card payment information".
                            des_pay_title8.setText("信用卡支付信息补全");
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                        // Only top and bottom margins use the shared inset; the sides come from a
                        // 0 dp request.
                        lp.setMargins(px, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label), px, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label));

                        branch8.addView(des_pay_title8, lp);

                    }

                    /**************linear_line8**************/
                    {
                        View linear_line8 = new View(context, null);

                        {
                            linear_line8.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099658));
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(1.0, "dp"));
                        int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(32.0, "dp");
                        int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                        lp.setMargins(px, h_px, px, h_px);

                        branch8.addView(linear_line8, lp);

                    }

                    /************layout88************/
                    {
                        // Horizontal row, centered vertically; its three children request 0 dp
                        // width and split the row 3:8:1 by weight. Example: 1200 px of width gives
                        // 300, 800 and 100 px.
                        LinearLayout layout88 = new LinearLayout(context, null);

                        {
                            layout88.setGravity(Gravity.CENTER_VERTICAL);
                            layout88.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099660));
                            layout88.setOrientation(LinearLayout.HORIZONTAL);

                            /***********date_limit88************/
                            {
                                TextView date_limit88 = new TextView(context, null);
                                {
                                    date_limit88.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099672));
                                    // Label meaning "validity period", the card's expiry.
                                    date_limit88.setText("有效期");
                                    date_limit88.setPadding(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                                    "dp"),
                                            com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                                    "dp"), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                                    "dp"));
                                    date_limit88.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                                }
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                        "dp"),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.weight = 3;
                                layout88.addView(date_limit88, lp);

                            }

                            /**********date_limit_et88*************/
                            {
                                EditText date_limit_et88 = new EditText(context, null);
                                {
                                    date_limit_et88.setId(2131361834);
                                    // DigitsKeyListener accepts only the ten listed digit
                                    // characters, so the slash cannot be typed; that is why the
                                    // hint asks for 03/13 to be entered as 0313.
                                    date_limit_et88.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                                    date_limit_et88.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    date_limit_et88.setBackgroundDrawable(null);
                                    date_limit_et88.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099652));
                                    date_limit_et88.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                                    date_limit_et88.setHint("有效期，如03/13就输入0313");
                                }

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                        "dp"),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.weight = 8;
                                layout88.addView(date_limit_et88, lp);

                            }

                            /************long_arrow88************/
                            {
                                // Though invisible, this image still reserves its weight-1 share
                                // of the row; unlike the 28 dp icons it has no padding.
                                ImageView long_arrow88 = new ImageView(context, null);

                                {
                                    long_arrow88.setVisibility(View.INVISIBLE);
                                    long_arrow88.setId(2131361835);
                                    long_arrow88.setImageDrawable(com.dorrafen.micropay.payplugin.res.ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
                                }

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                        "dp"),
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                lp.weight = 1;
                                layout88.addView(long_arrow88, lp);

                            }

                        }

                        // Same fixed row height as the identity rows, with no margins, so the row
                        // spans branch8's full width.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.alp_cmd_retry));
                        branch8.addView(layout88, lp);

                    }

                    /************line888************/
                    {
                        View line888 = new View(context, null);

                        {
                            line888.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099658));
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(1.0, "dp"));
                        // The card dividers take the shared inset on both sides rather than the 32
                        // dp used by line8.
                        int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                        int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                        lp.setMargins(px, h_px, px, h_px);

                        branch8.addView(line888, lp);

                    }

                    /************layout8888************/
                    {
                        // The CVN2 row repeats the expiry row's layout: label, digit-only input,
                        // invisible weight-1 image, in the same 3:8:1 split.
                        LinearLayout layout8888 = new LinearLayout(context, null);

                        {
                            layout8888.setGravity(Gravity.CENTER_VERTICAL);
                            layout8888.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099660));
                            layout8888.setOrientation(LinearLayout.HORIZONTAL);

                            /************verification_code88************/
                            {
                                TextView verification_code88 = new TextView(context, null);

                                {
                                    verification_code88.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099672));
                                    verification_code88.setText("CVN2");
                                    verification_code88.setPadding(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                                    "dp"),
                                            com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                                    "dp"), com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                                    "dp"));
                                    verification_code88.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                                }

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                        "dp"),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.weight = 3;
                                layout8888.addView(verification_code88, lp);

                            }

                            /************verificatio_et88************/
                            {
                                EditText verificatio_et88 = new EditText(context, null);

                                {
                                    // Same digit-only key listener as the expiry field, matching a
                                    // security code made of digits.
                                    verificatio_et88.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                                    verificatio_et88.setId(2131361836);
                                    verificatio_et88.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    verificatio_et88.setBackgroundDrawable(null);
                                    verificatio_et88.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099652));
                                    verificatio_et88.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_this_field_cannot_contain_special_character));
                                    // Hint means "last three or four digits on the back of the
                                    // bank card".
                                    verificatio_et88.setHint("银行卡背面末三位或四位数字");
                                }

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                        "dp"),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.weight = 8;
                                layout8888.addView(verificatio_et88, lp);

                            }

                            /************long_arrow_1888************/
                            {
                                ImageView long_arrow_1888 = new ImageView(context, null);

                                {
                                    long_arrow_1888.setVisibility(View.INVISIBLE);
                                    long_arrow_1888.setId(2131361837);
                                    long_arrow_1888.setImageDrawable(com.dorrafen.micropay.payplugin.res.ResLoader.getDrawable(com.elnora.core.R.drawable.abs__ab_solid_light_holo));
                                }

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0,
                                        "dp"),
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                lp.weight = 1;
                                layout8888.addView(long_arrow_1888, lp);

                            }

                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.alp_cmd_retry));
                        branch8.addView(layout8888, lp);

                    }

                    /************line8888************/
                    {
                        View line8888 = new View(context, null);

                        {
                            line8888.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099658));
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                com.dorrafen.micropay.payplugin.res.ResLoader.getDim(1.0, "dp"));
                        int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                        int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                        lp.setMargins(px, h_px, px, h_px);

                        branch8.addView(line8888, lp);

                    }

                }

                // branch8 wraps its content in both directions and is inset at the sides by the
                // shared value, like the rows above.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                int h_px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                lp.setMargins(px, h_px, px, h_px);

                main8.addView(branch8, lp);

            }

            /************btn8************/
            {
                // Confirm button; callers attach a click handler by finding it through its id.
                Button btn8 = new Button(context, null);
                {
                    btn8.setId(2131361838);
                    // A plain background color replaces the Button's default background drawable;
                    // the text color uses the same color id as the rows' background.
                    btn8.setBackgroundColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099665));
                    btn8.setTextColor(com.dorrafen.micropay.payplugin.res.ResLoader.getColor(2131099660));
                    btn8.setText("确定");
                    // Text size comes from the same getDim value as the title text.
                    btn8.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_phone_not_valid));
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.error_ip_not_valid));
                int px = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(R.string.pull_to_refresh_release_label);
                // The 48 dp top margin separates the button from whatever is last visible above
                // it: the ID row while branch8 is GONE, or the card section once it is shown.
                int h_px0 = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(48.0, "dp");
                int h_px1 = com.dorrafen.micropay.payplugin.res.ResLoader.getDim(0.0, "dp");
                lp.setMargins(px, h_px0, px, h_px1);

                main8.addView(btn8, lp);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }

        // The root is returned unattached and without layout params of its own; whoever adds it to
        // a parent or window decides its size.
        return main8;
    }

}
