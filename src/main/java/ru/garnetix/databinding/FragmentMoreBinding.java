/*
 * Binds the fragment_more layout to typed view references. A caller either inflates the layout
 * through one of the two inflate methods or hands an already inflated root to bind, and both paths
 * end in bind. bind looks up each required child by resource id, stops at the first id that yields
 * no view, and throws with that id's resource name. Otherwise it passes all found views to the
 * private constructor in one fixed positional order. The resulting object keeps the root
 * NestedScrollView for getRoot and exposes the children as final public fields that never change
 * after construction.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.garnetix.R;

/**
 * Instances come only from the static factories because the constructor is private, so every live
 * binding has passed the lookups in bind. The binding holds strong references to the view tree, so
 * those views stay reachable for as long as the binding object is.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as nsvMore, since bind passes
   * rootView for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked against null, so code holding a binding can read these fields without null checks. The
   * declared class of each field must be the class of the view found under its id or a superclass
   * of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView badgeVersions;

  @NonNull
  public final TextView btnAccounts;

  @NonNull
  public final RelativeLayout btnAuth;

  @NonNull
  public final RelativeLayout btnBalance;

  @NonNull
  public final RelativeLayout btnBonuses;

  @NonNull
  public final TextView btnCertificates;

  @NonNull
  public final RelativeLayout btnChats;

  @NonNull
  public final TextView btnDiscounts;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final RelativeLayout btnLanguage;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final RelativeLayout btnPromo;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final RelativeLayout btnVersions;

  @NonNull
  public final RelativeLayout clientIcon;

  @NonNull
  public final RelativeLayout clientInfoArea;

  @NonNull
  public final CardView cvLoggedUser;

  @NonNull
  public final CardView cvUser;

  @NonNull
  public final TextView darkThemeButton;

  @NonNull
  public final TextView email;

  /**
   * Declared as plain View, so the view under group_separator_1 may be of any class without bind
   * failing on a cast; the same holds for groupSeparator2 and separator1.
   */
  @NonNull
  public final View groupSeparator1;

  @NonNull
  public final View groupSeparator2;

  @NonNull
  public final CardView historyVersions;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivBalanceArrow;

  @NonNull
  public final ImageView ivBonusesArrow;

  @NonNull
  public final ImageView ivBusinessArrow;

  @NonNull
  public final ImageView ivChatsArrow;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivLanguageArrow;

  @NonNull
  public final ImageView ivMockup;

  @NonNull
  public final ImageView ivVersionsArrow;

  @NonNull
  public final TextView lightThemeButton;

  /**
   * Not a separate child: bind sets it by casting rootView itself, so this field and getRoot
   * return the same instance.
   */
  @NonNull
  public final NestedScrollView nsvMore;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View separator1;

  @NonNull
  public final TextView shortName;

  /**
   * bind fails if the view under theme_switch is not a MaterialSwitch or a subclass of it.
   */
  @NonNull
  public final MaterialSwitch themeSwitch;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBonuses;

  @NonNull
  public final TextView tvBusinessPromo;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameVersion;

  @NonNull
  public final CardView userSettingsList;

  /**
   * Parameters are positional and many share a type, so the argument order in bind must match this
   * list exactly. Swapping two TextView arguments would compile and silently bind each field to
   * the other's view. No checks are made here because bind has already rejected every missing
   * view.
   */
  private FragmentMoreBinding(@NonNull NestedScrollView rootView, @NonNull TextView badge,
      @NonNull TextView badgeVersions, @NonNull TextView btnAccounts,
      @NonNull RelativeLayout btnAuth, @NonNull RelativeLayout btnBalance,
      @NonNull RelativeLayout btnBonuses, @NonNull TextView btnCertificates,
      @NonNull RelativeLayout btnChats, @NonNull TextView btnDiscounts, @NonNull TextView btnHelp,
      @NonNull RelativeLayout btnLanguage, @NonNull TextView btnLogout,
      @NonNull RelativeLayout btnPromo, @NonNull TextView btnShare,
      @NonNull RelativeLayout btnVersions, @NonNull RelativeLayout clientIcon,
      @NonNull RelativeLayout clientInfoArea, @NonNull CardView cvLoggedUser,
      @NonNull CardView cvUser, @NonNull TextView darkThemeButton, @NonNull TextView email,
      @NonNull View groupSeparator1, @NonNull View groupSeparator2,
      @NonNull CardView historyVersions, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivBalanceArrow, @NonNull ImageView ivBonusesArrow,
      @NonNull ImageView ivBusinessArrow, @NonNull ImageView ivChatsArrow,
      @NonNull ImageView ivEmptyIcon, @NonNull ImageView ivLanguageArrow,
      @NonNull ImageView ivMockup, @NonNull ImageView ivVersionsArrow,
      @NonNull TextView lightThemeButton, @NonNull NestedScrollView nsvMore, @NonNull TextView phone,
      @NonNull View separator1, @NonNull TextView shortName, @NonNull MaterialSwitch themeSwitch,
      @NonNull TextView tvAuth, @NonNull TextView tvBalance, @NonNull TextView tvBonuses,
      @NonNull TextView tvBusinessPromo, @NonNull TextView tvCurrentLanguage,
      @NonNull TextView tvName, @NonNull TextView tvNameVersion, @NonNull CardView userSettingsList) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeVersions = badgeVersions;
    this.btnAccounts = btnAccounts;
    this.btnAuth = btnAuth;
    this.btnBalance = btnBalance;
    this.btnBonuses = btnBonuses;
    this.btnCertificates = btnCertificates;
    this.btnChats = btnChats;
    this.btnDiscounts = btnDiscounts;
    this.btnHelp = btnHelp;
    this.btnLanguage = btnLanguage;
    this.btnLogout = btnLogout;
    this.btnPromo = btnPromo;
    this.btnShare = btnShare;
    this.btnVersions = btnVersions;
    this.clientIcon = clientIcon;
    this.clientInfoArea = clientInfoArea;
    this.cvLoggedUser = cvLoggedUser;
    this.cvUser = cvUser;
    this.darkThemeButton = darkThemeButton;
    this.email = email;
    this.groupSeparator1 = groupSeparator1;
    this.groupSeparator2 = groupSeparator2;
    this.historyVersions = historyVersions;
    this.ivAddIcon = ivAddIcon;
    this.ivBalanceArrow = ivBalanceArrow;
    this.ivBonusesArrow = ivBonusesArrow;
    this.ivBusinessArrow = ivBusinessArrow;
    this.ivChatsArrow = ivChatsArrow;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivLanguageArrow = ivLanguageArrow;
    this.ivMockup = ivMockup;
    this.ivVersionsArrow = ivVersionsArrow;
    this.lightThemeButton = lightThemeButton;
    this.nsvMore = nsvMore;
    this.phone = phone;
    this.separator1 = separator1;
    this.shortName = shortName;
    this.themeSwitch = themeSwitch;
    this.tvAuth = tvAuth;
    this.tvBalance = tvBalance;
    this.tvBonuses = tvBonuses;
    this.tvBusinessPromo = tvBusinessPromo;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvName = tvName;
    this.tvNameVersion = tvNameVersion;
    this.userSettingsList = userSettingsList;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers get the
   * scroll view API without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the layout's root
   * element and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false still lets the inflater build layout params
   * suited to that parent without adding the view.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so adding to the parent happens in one place
    // below, after inflation and before bind.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // parent must be non-null when attachToParent is true, or parent.addView throws a
    // NullPointerException; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing or has the wrong type, bind throws, and in the attach case the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any root that holds the fragment_more views, whether inflated here or elsewhere.
   * rootView must be a NestedScrollView, or the cast near the end throws a ClassCastException.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for failures. Each failed lookup breaks out to the
    // code after the block, while success returns from inside it, so the throw is reached only on
    // a miss. The local variable missingId after the block shares the label's name, which Java
    // allows because labels and variables live in separate namespaces.
    missingId: {
      // id is updated before each lookup, so it always holds the id being tried. Lookups run in
      // the order of the constructor's parameters, and that order decides which id is reported
      // when several are missing.
      id = R.id.badge;
      // findChildViewById has a generic return type, so the result is cast to the local's declared
      // type on assignment. A view of another class under this id throws ClassCastException here
      // instead of the missing-id error.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant of rootView has this id; the break skips every later
      // lookup, so only the first missing view is reported.
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeVersions;
      TextView badgeVersions = ViewBindings.findChildViewById(rootView, id);
      if (badgeVersions == null) {
        break missingId;
      }

      id = R.id.btnAccounts;
      TextView btnAccounts = ViewBindings.findChildViewById(rootView, id);
      if (btnAccounts == null) {
        break missingId;
      }

      id = R.id.btnAuth;
      RelativeLayout btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnBalance;
      RelativeLayout btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btnBonuses;
      RelativeLayout btnBonuses = ViewBindings.findChildViewById(rootView, id);
      if (btnBonuses == null) {
        break missingId;
      }

      id = R.id.btnCertificates;
      TextView btnCertificates = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificates == null) {
        break missingId;
      }

      id = R.id.btnChats;
      RelativeLayout btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = R.id.btnDiscounts;
      TextView btnDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscounts == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      RelativeLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPromo;
      RelativeLayout btnPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnPromo == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnVersions;
      RelativeLayout btnVersions = ViewBindings.findChildViewById(rootView, id);
      if (btnVersions == null) {
        break missingId;
      }

      id = R.id.client_icon;
      RelativeLayout clientIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientIcon == null) {
        break missingId;
      }

      id = R.id.client_info_area;
      RelativeLayout clientInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoArea == null) {
        break missingId;
      }

      id = R.id.cv_logged_user;
      CardView cvLoggedUser = ViewBindings.findChildViewById(rootView, id);
      if (cvLoggedUser == null) {
        break missingId;
      }

      id = R.id.cv_user;
      CardView cvUser = ViewBindings.findChildViewById(rootView, id);
      if (cvUser == null) {
        break missingId;
      }

      id = R.id.dark_theme_button;
      TextView darkThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.group_separator_1;
      View groupSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeparator1 == null) {
        break missingId;
      }

      id = R.id.group_separator_2;
      View groupSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeparator2 == null) {
        break missingId;
      }

      id = R.id.historyVersions;
      CardView historyVersions = ViewBindings.findChildViewById(rootView, id);
      if (historyVersions == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.ivBalanceArrow;
      ImageView ivBalanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceArrow == null) {
        break missingId;
      }

      id = R.id.ivBonusesArrow;
      ImageView ivBonusesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusesArrow == null) {
        break missingId;
      }

      id = R.id.ivBusinessArrow;
      ImageView ivBusinessArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessArrow == null) {
        break missingId;
      }

      id = R.id.ivChatsArrow;
      ImageView ivChatsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChatsArrow == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivLanguageArrow;
      ImageView ivLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageArrow == null) {
        break missingId;
      }

      id = R.id.ivMockup;
      ImageView ivMockup = ViewBindings.findChildViewById(rootView, id);
      if (ivMockup == null) {
        break missingId;
      }

      id = R.id.ivVersionsArrow;
      ImageView ivVersionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionsArrow == null) {
        break missingId;
      }

      id = R.id.light_theme_button;
      TextView lightThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeButton == null) {
        break missingId;
      }

      // No lookup or null check here: the scroll view is the root itself, and a search through the
      // root's children would not match the root's own id, so it is taken by casting rootView.
      NestedScrollView nsvMore = (NestedScrollView) rootView;

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.theme_switch;
      MaterialSwitch themeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBonuses;
      TextView tvBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvBonuses == null) {
        break missingId;
      }

      id = R.id.tvBusinessPromo;
      TextView tvBusinessPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessPromo == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameVersion;
      TextView tvNameVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVersion == null) {
        break missingId;
      }

      // This is the last required view; reaching the return means every lookup above found a view.
      id = R.id.user_settings_list;
      CardView userSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsList == null) {
        break missingId;
      }

      // rootView is passed twice, once as the stored root and once for nsvMore, and the remaining
      // arguments follow the constructor's positional order.
      return new FragmentMoreBinding((NestedScrollView) rootView, badge, badgeVersions, btnAccounts,
          btnAuth, btnBalance, btnBonuses, btnCertificates, btnChats, btnDiscounts, btnHelp,
          btnLanguage, btnLogout, btnPromo, btnShare, btnVersions, clientIcon, clientInfoArea,
          cvLoggedUser, cvUser, darkThemeButton, email, groupSeparator1, groupSeparator2,
          historyVersions, ivAddIcon, ivBalanceArrow, ivBonusesArrow, ivBusinessArrow, ivChatsArrow,
          ivEmptyIcon, ivLanguageArrow, ivMockup, ivVersionsArrow, lightThemeButton, nsvMore, phone,
          separator1, shortName, themeSwitch, tvAuth, tvBalance, tvBonuses, tvBusinessPromo,
          tvCurrentLanguage, tvName, tvNameVersion, userSettingsList);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // package:type/entry string. For example, if badge is found but badgeVersions is not, the name
    // ends in id/badgeVersions.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so the message shows
    // which view of fragment_more is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
