/*
 * Abstract base for a layout of four material cards with titles and images, a scroll container and
 * a fragment container. It holds these views as final fields, together with a survey navigation
 * model and an expanded flag for subclasses to bind. The constructor stores the given views and
 * reserves one observable local-field slot in ViewDataBinding, and setExpanded is left to the
 * concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SurveyNavigationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigCardsBinding extends ViewDataBinding {

	/**
	 * Both start at their defaults, null and false, and are written only by subclasses.
	 */
	public SurveyNavigationViewModel mPigViewModel;
	public boolean mExpanded;
	public final MaterialCardView mCardOne;
	public final TextView mTitleOne;
	public final ImageView mImageOne;
	public final MaterialCardView mCardTwo;
	public final TextView mTitleTwo;
	public final TextView mSubtitle;
	public final ImageView mImageTwo;
	public final FragmentContainerView mFragmentContainer;
	public final ScrollView mScrollContainer;
	public final MaterialCardView mCardThree;
	public final TextView mTitleThree;
	public final ImageView mImageThree;
	public final MaterialCardView mCardFour;
	public final TextView mTitleFour;
	public final ImageView mImageFour;
	public final TextView mTitleFive;
	public static final int DEFAULT_MODE = 0;

	public PigCardsBinding(DataBindingComponent component, View view, MaterialCardView cardOne, TextView titleOne, ImageView imageOne, MaterialCardView cardTwo, TextView titleTwo, TextView subtitle, ImageView imageTwo, FragmentContainerView fragmentContainer, ScrollView scrollContainer, MaterialCardView cardThree, TextView titleThree, ImageView imageThree, MaterialCardView cardFour, TextView titleFour, ImageView imageFour, TextView titleFive) {
		// Only one observable local field is tracked, so a subclass's onFieldChange can see only
		// local id 0.
		super(component, view, 1);
		this.mCardOne = cardOne;
		this.mTitleOne = titleOne;
		this.mImageOne = imageOne;
		this.mCardTwo = cardTwo;
		this.mTitleTwo = titleTwo;
		this.mSubtitle = subtitle;
		this.mImageTwo = imageTwo;
		this.mFragmentContainer = fragmentContainer;
		this.mScrollContainer = scrollContainer;
		this.mCardThree = cardThree;
		this.mTitleThree = titleThree;
		this.mImageThree = imageThree;
		this.mCardFour = cardFour;
		this.mTitleFour = titleFour;
		this.mImageFour = imageFour;
		this.mTitleFive = titleFive;
	}

	/**
	 * Implementations receive the new flag; this class neither stores nor reads it.
	 */
	public abstract void setExpanded(boolean expanded);
}
