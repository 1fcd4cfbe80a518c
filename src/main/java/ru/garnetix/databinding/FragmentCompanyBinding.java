/*
 * Binds the company screen layout. inflate builds it from fragment_company, and bind resolves
 * thirteen children by id: the scrolling container, the widget list, the record button, the
 * client-info card, three LinearLayoutCompat containers and six TextViews for balance, bonus and
 * cashback values and labels. All are kept as separate final fields next to the private root.
 * Construction happens only through bind, which throws a NullPointerException naming the first
 * missing id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The scrolling container is a child found by id, unlike the root, which is a RelativeLayout
   * reachable only through getRoot.
   */
  @NonNull
  public final NestedScrollView companyLayout;

  @NonNull
  public final RecyclerView companyWidgets;

  @NonNull
  public final LinearLayoutCompat llBalance;

  @NonNull
  public final LinearLayoutCompat llBonuses;

  @NonNull
  public final LinearLayoutCompat llCashback;

  /**
   * Declared as TextView, so the widget under record_button must be a TextView or a subclass for
   * the lookup's assignment to succeed.
   */
  @NonNull
  public final TextView recordButton;

  @NonNull
  public final CardView rlClientInfo;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusLabel;

  @NonNull
  public final TextView tvCashback;

  @NonNull
  public final TextView tvCashbackLabel;

  /**
   * Seven of the thirteen view parameters are TextViews, so only the positional order in bind's
   * call keeps values and labels on the right fields.
   */
  private FragmentCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView companyLayout, @NonNull RecyclerView companyWidgets,
      @NonNull LinearLayoutCompat llBalance, @NonNull LinearLayoutCompat llBonuses,
      @NonNull LinearLayoutCompat llCashback, @NonNull TextView recordButton,
      @NonNull CardView rlClientInfo, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceLabel, @NonNull TextView tvBonus,
      @NonNull TextView tvBonusLabel, @NonNull TextView tvCashback,
      @NonNull TextView tvCashbackLabel) {
    this.rootView = rootView;
    this.companyLayout = companyLayout;
    this.companyWidgets = companyWidgets;
    this.llBalance = llBalance;
    this.llBonuses = llBonuses;
    this.llCashback = llCashback;
    this.recordButton = recordButton;
    this.rlClientInfo = rlClientInfo;
    this.tvBalance = tvBalance;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBonus = tvBonus;
    this.tvBonusLabel = tvBonusLabel;
    this.tvCashback = tvCashback;
    this.tvCashbackLabel = tvCashbackLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater applies the parent's layout params without attaching; the
   * explicit addView then attaches when requested and requires a non-null parent.
   */
  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order; rootView must be a RelativeLayout, and since the cast happens only
   * in the constructor call, a wrong root type surfaces after every lookup has passed.
   */
  @NonNull
  public static FragmentCompanyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.company_layout;
      NestedScrollView companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.company_widgets;
      RecyclerView companyWidgets = ViewBindings.findChildViewById(rootView, id);
      if (companyWidgets == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayoutCompat llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llBonuses;
      LinearLayoutCompat llBonuses = ViewBindings.findChildViewById(rootView, id);
      if (llBonuses == null) {
        break missingId;
      }

      id = R.id.llCashback;
      LinearLayoutCompat llCashback = ViewBindings.findChildViewById(rootView, id);
      if (llCashback == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.rl_client_info;
      CardView rlClientInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlClientInfo == null) {
        break missingId;
      }

      // From here the value and label views are looked up in pairs for balance, bonus and
      // cashback, and each label id adds a _label suffix to its value id.
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_label;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_label;
      TextView tvBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLabel == null) {
        break missingId;
      }

      id = R.id.tv_cashback;
      TextView tvCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCashback == null) {
        break missingId;
      }

      id = R.id.tv_cashback_label;
      TextView tvCashbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackLabel == null) {
        break missingId;
      }

      return new FragmentCompanyBinding((RelativeLayout) rootView, companyLayout, companyWidgets,
          llBalance, llBonuses, llCashback, recordButton, rlClientInfo, tvBalance, tvBalanceLabel,
          tvBonus, tvBonusLabel, tvCashback, tvCashbackLabel);
    }
    // id is the one whose lookup returned null; for example, if tv_bonus is present but
    // tv_bonus_label is not, the message is "Missing required view with ID:
    // <package>:id/tv_bonus_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
