/*
 * Builds one page of a photo collage grid: it inflates the layout named in its arguments, wires up
 * to nine image frames with touch and drag listeners, and paints the page background from the
 * values held in Constants. For grid positions 17 to 20 it also makes a text label editable
 * through a full-screen dialog. The dialog previews the typed text in a font picked from an
 * eight-cell grid and a color from a seek bar, and copies text, font and color to the label only
 * when OK is pressed. The dialog's listeners share state through fields: font (1 to 8), lastPos,
 * typeface, and the static textColor, which every instance shares. A long press starts a system
 * drag of the frame that HomeActivity reports as clicked, but only while that frame's listener
 * sees exactly one pointer.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.classic;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.HomeActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.SuperFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener.DragListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener.FrameTouchListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.NewColorSeekBar;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class ClassicFragment extends SuperFragment {

  /**
   * The one text dialog this fragment holds; each tap on the label builds a new one, and onDestroy
   * closes whichever is still showing.
   */
  private Dialog dialog;
  /**
   * Static, so every ClassicFragment instance shares it and it carries over between dialogs: a
   * color picked on one page is what another page's preview switches to on its first keystroke.
   */
  static int textColor = Color.WHITE;
  /**
   * Scratch field that every font lookup overwrites, including the adapter's createView while grid
   * cells are drawn, so its value at any moment is simply the last lookup made.
   */
  Typeface typeface;
  /**
   * Labels for the eight font cells; they are assigned on each label tap before showTextDialog
   * builds the adapter that reads them.
   */
  String fontLabels[];

  /**
   * frameTouchN serves frameN; only the first `tab` of these are created in onCreateView, and the
   * rest stay null.
   */
  public FrameTouchListener frameTouch1, frameTouch2, frameTouch3, frameTouch4, frameTouch5,
      frameTouch6, frameTouch7, frameTouch8, frameTouch9;

  Animation layoutUpAnimation, layoutDownAnimation, stickersLayoutUpAnimation, doneAnimation;


  private NewColorSeekBar horizontalPicker;
  private TextView preview1;

  private CardView text_color_picker, ok;
  /**
   * One-based font index matching the asset name fn<font>.ttf; grid position p selects font p + 1.
   */
  private int font = 1;
  /**
   * One-shot flag that lets the grid's global layout listener highlight the first cell only once
   * per dialog, even though that listener fires on every layout pass.
   */
  private boolean firstItemInGridSelected = true;
  /**
   * Grid position currently highlighted, kept so the next click can restore that cell's background
   * before highlighting the new one.
   */
  public int lastPos = 0;


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Arguments must be set before the view is created; layout defaults to single_frst_frag, while
    // tab (the number of frames to wire) and gridpos both default to 1.
    Bundle arg = getArguments();
    final int layout = arg.getInt("layout", R.layout.single_frst_frag);
    int tab = arg.getInt("tab", 1);
    final int gridpos = arg.getInt("gridpos", 1);
    // attachToRoot is false because the fragment machinery adds the returned view to the container
    // itself.
    View v = inflater.inflate(layout, container, false);

    // The first frame is wired for every tab value; frames 2 to 9 depend on tab below.
    frame1 = (ImageView) v.findViewById(R.id.image_division2_firstframe_1);
    linny = (LinearLayout) v.findViewById(R.id.zoming);
    frame1_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner);


    // The inherited lp and lp_lay are applied only when set, so otherwise the sizes given in the
    // layout XML stay in effect.
    if (lp != null) {
      frame1.setLayoutParams(lp);
    }
    if (lp_lay != null) {
      linny.setLayoutParams(lp_lay);
    }


    // The number 1 tells the listener which frame it serves; onLongPress later reads this
    // listener's pointerCount.
    frameTouch1 = new FrameTouchListener(1, this, new ScaleGestureListener(), frame1,
        this);
    frame1.setOnTouchListener(frameTouch1);

    // The corner image gets a DragListener built around frame1, so drag events delivered to the
    // corner are handled with this frame as reference.
    frame1_corner.setOnDragListener(new DragListener(frame1));

    // Each block `tab > k` wires frame k + 1 with lp k. For example, tab = 4 wires frames 1 to 4
    // and leaves frames 5 to 9 and their listeners unset. Unlike frame1, these frames get lp1 to
    // lp8 with no null check.
    if (tab > 1) {
      frame2 = (ImageView) v.findViewById(R.id.image_division2_firstframe_2);
      frame2_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner1);
      frame2.setLayoutParams(lp1);
      frameTouch2 = new FrameTouchListener(2, this, new ScaleGestureListener(), frame2,
          this);
      frame2.setOnTouchListener(frameTouch2);

      frame2_corner.setOnDragListener(new DragListener(frame2));

    }
    if (tab > 2) {
      frame3 = (ImageView) v.findViewById(R.id.image_division2_firstframe_3);
      frame3_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner2);
      frame3.setLayoutParams(lp2);
      frameTouch3 = new FrameTouchListener(3, this, new ScaleGestureListener(), frame3,
          this);
      frame3.setOnTouchListener(frameTouch3);

      frame3_corner.setOnDragListener(new DragListener(frame3));

    }
    if (tab > 3) {
      frame4 = (ImageView) v.findViewById(R.id.image_division2_firstframe_4);
      frame4_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner3);
      frame4.setLayoutParams(lp3);
      frameTouch4 = new FrameTouchListener(4, this, new ScaleGestureListener(), frame4,
          this);
      frame4.setOnTouchListener(frameTouch4);

      frame4_corner.setOnDragListener(new DragListener(frame4));

    }
    if (tab > 4) {
      frame5 = (ImageView) v.findViewById(R.id.image_division2_firstframe_5);
      frame5_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner4);
      frame5.setLayoutParams(lp4);
      frameTouch5 = new FrameTouchListener(5, this, new ScaleGestureListener(), frame5,
          this);
      frame5.setOnTouchListener(frameTouch5);

      frame5_corner.setOnDragListener(new DragListener(frame5));

    }
    if (tab > 5) {
      frame6 = (ImageView) v.findViewById(R.id.image_division2_firstframe_6);
      frame6_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner5);
      frame6.setLayoutParams(lp5);
      frameTouch6 = new FrameTouchListener(6, this, new ScaleGestureListener(), frame6,
          this);
      frame6.setOnTouchListener(frameTouch6);

      frame6_corner.setOnDragListener(new DragListener(frame6));

    }
    if (tab > 6) {
      frame7 = (ImageView) v.findViewById(R.id.image_division2_firstframe_7);
      frame7_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner6);
      frame7.setLayoutParams(lp6);
      frameTouch7 = new FrameTouchListener(7, this, new ScaleGestureListener(), frame7,
          this);
      frame7.setOnTouchListener(frameTouch7);

      frame7_corner.setOnDragListener(new DragListener(frame7));

    }
    if (tab > 7) {
      frame8 = (ImageView) v.findViewById(R.id.image_division2_firstframe_8);
      frame8_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner7);
      frame8.setLayoutParams(lp7);
      frameTouch8 = new FrameTouchListener(8, this, new ScaleGestureListener(), frame8,
          this);
      frame8.setOnTouchListener(frameTouch8);

      frame8_corner.setOnDragListener(new DragListener(frame8));

    }
    if (tab > 8) {
      frame9 = (ImageView) v.findViewById(R.id.image_division2_firstframe_9);
      frame9_corner = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner8);
      frame9.setLayoutParams(lp8);
      frameTouch9 = new FrameTouchListener(9, this, new ScaleGestureListener(), frame9,
          this);
      frame9.setOnTouchListener(frameTouch9);

      frame9_corner.setOnDragListener(new DragListener(frame9));

    }
      // Background choice: a null bgFlag gives the solid present_color. Otherwise bgFlag1 decides:
      // 2 sets the resource grade_pos_nor, 1 sets backgroundDrawable, 3 sets the color colors_pos,
      // and any other value also sets backgroundDrawable.
      background = (LinearLayout) v.findViewById(R.id.linny);

      if (Constants.bgFlag == null) {
        background.setBackgroundColor(Constants.present_color);
      } else {
        if (Constants.bgFlag1 == 2) {
          background.setBackgroundResource(Constants.grade_pos_nor);

        } else if (Constants.bgFlag1 == 1) {
          // View.setBackground exists only from API 16 (Jelly Bean), so older devices fall back to
          // the deprecated setBackgroundDrawable.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            background.setBackgroundDrawable(Constants.backgroundDrawable);
          } else {
            background.setBackground(Constants.backgroundDrawable);
          }
        } else if (Constants.bgFlag1 == 3) {
          background.setBackgroundColor(Constants.colors_pos);
        } else {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            background.setBackgroundDrawable(Constants.backgroundDrawable);
          } else {
            background.setBackground(Constants.backgroundDrawable);
          }
        }
      }

    background.invalidate();
    // Only grid positions 17 to 20 carry the editable label textview3_1; on every other page it is
    // never looked up.
    if (gridpos == 17 || gridpos == 18 || gridpos == 19 || gridpos == 20) {
      textview3_1 = (TextView) v.findViewById(R.id.textview3_1);
      Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
          "fonts/fn1.ttf");
      textview3_1.setTypeface(face);
      // Asks the input method to show for the label as soon as the page is created.
      final InputMethodManager imm = (InputMethodManager) getActivity()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(textview3_1, InputMethodManager.SHOW_IMPLICIT);
      textview3_1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The labels are rebuilt on every tap because the adapter created inside showTextDialog
          // reads this array by position.
          fontLabels = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};
          doneAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.done_layout_up);
          // The dialog is shown first, so the keyboard toggle that follows acts while its EditText
          // holds focus.
          showTextDialog();
          showKeyboard();
        }
      });
    }
    return v;
  }

  /**
   * Builds and shows the text editing dialog. It seeds the preview and the input from textview3_1,
   * keeps the preview in step with typing, color and font choices, and writes the result back to
   * the label only from the OK button.
   */
  void showTextDialog() {

    layoutUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.layout_up);
    layoutDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.layout_down);
    stickersLayoutUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.stickers_layout_up);
    // Resets per-dialog state so every opening starts on font 1 with the first cell highlighted,
    // whatever font the label currently shows.
    firstItemInGridSelected = true;
    font = 1;
    dialog = null;
    dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    LayoutInflater getInflater = (LayoutInflater) getActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = getInflater.inflate(R.layout.custext_dialog_text, null);
    dialog.setContentView(view);
    // Full screen, centered and with a transparent window background, so only the custom layout is
    // visible.
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.getWindow().setGravity(Gravity.CENTER);

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(true);

    final EditText editText = dialog.findViewById(R.id.text_enter);
    editText.requestFocus();

    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    // The preview starts as a copy of the label's text, colors and typeface, but because font was
    // just reset to 1 its typeface is then replaced by fn1.
    preview1 = (TextView) dialog.findViewById(R.id.preview);
    preview1.setText(textview3_1.getText().toString());
    preview1.setTextColor(textview3_1.getTextColors());
    preview1.setTypeface(textview3_1.getTypeface());

    editText.setText(textview3_1.getText().toString());
    // Puts the cursor after the seeded text so typing continues at its end.
    editText.setSelection(editText.getText().length());
    if (font == 1) {
      typeface = Typeface.createFromAsset(getActivity().getAssets(),
          "fonts/fn1.ttf");
      preview1.setTypeface(typeface);
    }

    horizontalPicker = (NewColorSeekBar) dialog.findViewById(R.id.picker123);
    // Color changes update the shared textColor and the preview at once; the label itself is
    // untouched until OK.
    horizontalPicker.setOnColorChangeListener(new NewColorSeekBar.OnColorChangeListener() {
      @Override
      public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        textColor = color;
        preview1.setTextColor(textColor);
      }
    });

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // On every keystroke the preview is rebuilt: the current text, the typeface for the
        // current font, and textColor. This also replaces the label colors the preview was seeded
        // with.
        preview1.setText("");
        preview1.setText(editText.getText().toString());
        if (font == 1) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn1.ttf");
          preview1.setTypeface(typeface);
        } else if (font == 2) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn2.ttf");

          preview1.setTypeface(typeface);

        } else if (font == 3) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn3.ttf");
          preview1.setTypeface(typeface);


        } else if (font == 4) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn4.ttf");
          preview1.setTypeface(typeface);


        } else if (font == 5) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn5.ttf");
          preview1.setTypeface(typeface);

        } else if (font == 6) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn6.ttf");
          preview1.setTypeface(typeface);

        } else if (font == 7) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn7.ttf");
          preview1.setTypeface(typeface);

        } else if (font == 8) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn8.ttf");
          preview1.setTypeface(typeface);

        }
        preview1.setTextColor(textColor);

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    editText.addTextChangedListener(textWatcher);
    text_color_picker = (CardView) dialog.findViewById(R.id.colorPickerForText);
    // This card closes the dialog without copying anything to the label.
    text_color_picker.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    final GridView gridView = dialog.findViewById(R.id.gridView);
    // Each grid cell shows "ABC" in its own font, cell p in fn<p + 1>, as drawn by
    // MyAdapter_For_Font_Style.
    gridView.setAdapter(new MyAdapter_For_Font_Style(getActivity(), R.layout.custom_spinner, fontLabels));
    gridView.setSelected(true);
    // Runs after each layout pass of the grid; the flag limits it to the first pass, when the
    // first child exists, so cell 0 is marked as the default font.
    gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (firstItemInGridSelected) {
          lastPos = 0;
          gridView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.selctd1));
          firstItemInGridSelected = false;
        }
      }
    });

    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Worked case: with cell 0 highlighted, a click on position 3 repaints child 0 with
        // clickColor1, paints child 3 with selctd1, loads fn4 into the preview and sets font to 4.
        gridView.getChildAt(lastPos).setBackgroundColor(getResources().getColor(R.color.clickColor1));

        lastPos = position;
        gridView.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.selctd1));

        if (position == 0) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn1.ttf");
          preview1.setTypeface(typeface);
          font = 1;
        } else if (position == 1) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn2.ttf");

          preview1.setTypeface(typeface);
          font = 2;
        } else if (position == 2) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn3.ttf");
          preview1.setTypeface(typeface);
          font = 3;

        } else if (position == 3) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn4.ttf");
          preview1.setTypeface(typeface);
          font = 4;

        } else if (position == 4) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn5.ttf");
          preview1.setTypeface(typeface);
          font = 5;
        } else if (position == 5) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn6.ttf");
          preview1.setTypeface(typeface);
          font = 6;
        } else if (position == 6) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn7.ttf");
          preview1.setTypeface(typeface);
          font = 7;
        } else if (position == 7) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn8.ttf");
          preview1.setTypeface(typeface);
          font = 8;

        }
        preview1.setTextColor(textColor);
        preview1.invalidate();
      }
    });

    ok = (CardView) dialog.findViewById(R.id.ok);
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        // The typeface is recomputed from font rather than reused, because the adapter may have
        // overwritten the typeface field while drawing cells after the last font pick.
        if (font == 1) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn1.ttf");

        } else if (font == 2) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn2.ttf");

        } else if (font == 3) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn3.ttf");


        } else if (font == 4) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn4.ttf");


        } else if (font == 5) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn5.ttf");

        } else if (font == 6) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn6.ttf");

        } else if (font == 7) {

          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn7.ttf");

        } else if (font == 8) {
          typeface = Typeface.createFromAsset(getActivity().getAssets(),
                  "fonts/fn8.ttf");

        }
        // Text, typeface and color are copied to the label together, so the label ends up matching
        // what the preview showed.
        textview3_1.setText(editText.getText());
        textview3_1.setTypeface(typeface);
        textview3_1.setTextColor(textColor);

        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void onStop() {
    super.onStop();
    System.gc();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A dialog still open when the fragment is destroyed is closed here, so it does not outlive
    // the fragment.
    if (dialog != null)
      dialog.dismiss();
    System.gc();
  }

  /**
   * Requiring a single pointer keeps two-finger gestures from starting a drag. The ClipData is
   * empty because the dragged frame itself goes along as the local state, where drag listeners can
   * read it.
   */
  @Override
  public void onLongPress(MotionEvent e) {
    if (HomeActivity.clicked_frame_number == 1 && frameTouch1.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame1);
      frame1.startDrag(dragData, myShadow, frame1, 0);
    } else if (HomeActivity.clicked_frame_number == 2 && frameTouch2.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame2);
      frame2.startDrag(dragData, myShadow, frame2, 0);
    } else if (HomeActivity.clicked_frame_number == 3 && frameTouch3.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame3);
      frame3.startDrag(dragData, myShadow, frame3, 0);
    } else if (HomeActivity.clicked_frame_number == 4 && frameTouch4.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame4);
      frame4.startDrag(dragData, myShadow, frame4, 0);
    } else if (HomeActivity.clicked_frame_number == 5 && frameTouch5.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame5);
      frame5.startDrag(dragData, myShadow, frame5, 0);
    } else if (HomeActivity.clicked_frame_number == 6 && frameTouch6.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame6);
      frame6.startDrag(dragData, myShadow, frame6, 0);
    } else if (HomeActivity.clicked_frame_number == 7 && frameTouch7.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame7);
      frame7.startDrag(dragData, myShadow, frame7, 0);
    } else if (HomeActivity.clicked_frame_number == 8 && frameTouch8.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame8);
      frame8.startDrag(dragData, myShadow, frame8, 0);
    } else if (HomeActivity.clicked_frame_number == 9 && frameTouch9.pointerCount == 1) {
      ClipData dragData = ClipData.newPlainText("", "");
      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(frame9);
      frame9.startDrag(dragData, myShadow, frame9, 0);
    }

  }

  /**
   * Toggles the soft keyboard with SHOW_FORCED; it is called right after the dialog is shown,
   * while the dialog's EditText has focus.
   */
  public void showKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    /*Для показа скрытой клавиатуры */
  }

  /**
   * Draws the font grid cells: cell p shows fontLabels[p] in fn<p + 1>. A new view is inflated on
   * every call and convertView is never reused. Any exception is printed, and the view built so
   * far is returned, which is null if inflation itself failed.
   */
  public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {

    public MyAdapter_For_Font_Style(Context activity, int textViewResourceId, String[] objects) {
      super(activity, textViewResourceId, objects);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return createView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
      return createView(position, convertView, parent);
    }

    View createView(int position, View convertView,
                    ViewGroup parent) {
      View view = null;
      try {
        view = getActivity().getLayoutInflater().inflate(R.layout.custom_spinner, parent, false);
        TextView name = view.findViewById(R.id.gridbutton);
        name.setText(fontLabels[position]);
        // A plain float passed to setTextSize is read as scaled pixels, so each label is 14sp.
        name.setTextSize(14);

        // Positions 0 to 7 map to fn1 to fn8; any other position keeps the default typeface. Each
        // case also overwrites the fragment's shared typeface field.
        switch (position) {
          case 0:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn1.ttf");
            name.setTypeface(typeface);

            break;
          case 1:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn2.ttf");
            name.setTypeface(typeface);
            break;
          case 2:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn3.ttf");
            name.setTypeface(typeface);
            break;
          case 3:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn4.ttf");
            name.setTypeface(typeface);
            break;
          case 4:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn5.ttf");
            name.setTypeface(typeface);
            break;
          case 5:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn6.ttf");
            name.setTypeface(typeface);
            break;
          case 6:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn7.ttf");
            name.setTypeface(typeface);
            break;
          case 7:
            typeface = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/fn8.ttf");
            name.setTypeface(typeface);
            break;
          default:
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      return view;
    }
  }
}
