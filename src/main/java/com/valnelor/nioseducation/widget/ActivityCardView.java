package com.valnelor.nioseducation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

/** Custom {@link CardView} showing an activity's title, icon, header, description and footer. */
public final class ActivityCardView extends CardView {

  /**
   * The XML inflation constructor, with no default style attribute.
   */
  public ActivityCardView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public ActivityCardView(Context ctx, AttributeSet attrs, int defStyle) {
    super(ctx, attrs, defStyle);

    // Each numeric index below is a position in R.styleable.ActivityCardView. Reordering that array
    // changes which attribute each read returns.
    TypedArray arr = ctx.obtainStyledAttributes(attrs, R.styleable.ActivityCardView, 0, 0);

    // Unset string attributes come back null, and setText(null) shows an empty label.
    String title = arr.getString(5);
    String description = arr.getString(1);
    String header = arr.getString(2);
    Drawable activityIcon = arr.getDrawable(3);

    // The card counts as locked unless the layout sets this attribute to false.
    boolean isLocked = arr.getBoolean(4, true);

    /* Background color of the detail container. */
    int activityColor = arr.getColor(0,0);

    // Every attribute read must come before this line, because a recycled TypedArray cannot be
    // used again.
    arr.recycle(); // Have to call after `ctx.obtainStyledAttributes`

    /* CardView layout. Containing Activity Title, Icon, Header, Description etc. */
    View view = LayoutInflater.from(ctx).inflate(R.layout.view_activity_card, this, true);

    /* Setup TextViews  */
    lblFooter = (TextView) view.findViewById(R.id.activity_card_footer);
    // The setters below use these fields, so they stay valid only after this constructor has
    // assigned them.
    lblDescription = (TextView) view.findViewById(R.id.activity_desc);
    lblHeader = (TextView) view.findViewById(R.id.activity_header);

    lblDescription.setText(description);
    lblHeader.setText(header);

    /* TextView containing the Activity Title. */
    TextView lblTitle = (TextView) view.findViewById(R.id.activity_title);
    lblTitle.setText(title);

    /* Set the activity icon. */
    ImageView appIcon = (ImageView) view.findViewById(R.id.activity_icon);
    appIcon.setImageDrawable(activityIcon);

    /* Sets the background color of the detail container. */
    background = (FrameLayout) view.findViewById(R.id.activity_detail_container);
    background.setBackgroundColor(activityColor);

    /* Show the lock indicator if the activity is locked. */
    View accessBtn = view.findViewById(R.id.activity_is_locked);
    // On a locked card the description stays hidden, even if setDescription() changes its text
    // later.
    if (isLocked) {
      ViewUtils.show(accessBtn);
      /* Hide description. */
      ViewUtils.hide(view.findViewById(R.id.activity_desc));
    } else {
      /* Activity is not locked. Hide the lock indicator */
      ViewUtils.hide(accessBtn);
      /* Show Description */
      ViewUtils.show(view.findViewById(R.id.activity_desc));
    }
  }

  /**
   * Overrides the color read from XML for the detail container only.
   */
  public final void setActivityColor(int color) {
    background.setBackgroundColor(color);
  }

  public final void setDescription(SpannedString desc) {
    ViewUtils.setFormattedText(lblDescription, desc);
  }

  public final void setDescription(String desc) {
    lblDescription.setText(desc);
  }

  public final void setFooter(SpannedString desc) {
    // Setting a footer also makes it visible, and nothing in this class hides it again.
    ViewUtils.show(lblFooter);
    ViewUtils.setFormattedText(lblFooter, desc);
  }

  public final void setFooter(String desc) {
    ViewUtils.show(lblFooter);
    lblFooter.setText(desc);
  }

  public final void setHeader(String header) {
    lblHeader.setText(header);
  }

  public FrameLayout background;
  public TextView lblDescription;
  public TextView lblFooter;
  public TextView lblHeader;
}
