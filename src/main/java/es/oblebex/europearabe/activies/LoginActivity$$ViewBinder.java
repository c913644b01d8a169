/*
 * Wires the login form's views to the activity's fields and its login button to the login method,
 * then drops those references on unbind. bind looks up each view by id in the source, casts it to
 * the field's type and assigns it, failing with the quoted field name when a view is missing;
 * unbind nulls the same fields.
 */
package es.oblebex.europearabe.activies;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.oblebex.europearabe.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout without one of these ids stops binding at that
    // view and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.input_email, "field 'email'");
    target.email = finder.castView(view, R.id.input_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.input_seudo, "field 'seudo'");
    target.seudo = finder.castView(view, R.id.input_seudo, "field 'seudo'");
    view = finder.findRequiredView(source, R.id.input_age, "field 'age'");
    target.age = finder.castView(view, R.id.input_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.girl, "field 'girl'");
    target.girl = finder.castView(view, R.id.girl, "field 'girl'");
    view = finder.findRequiredView(source, R.id.boy, "field 'boy'");
    target.boy = finder.castView(view, R.id.boy, "field 'boy'");
    view = finder.findRequiredView(source, R.id.RadioGroup, "field 'group'");
    target.group = finder.castView(view, R.id.RadioGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.country_selector, "field 'selectorCountry'");
    target.selectorCountry = finder.castView(view, R.id.country_selector, "field 'selectorCountry'");
    view = finder.findRequiredView(source, R.id.background_image, "field 'imageViewBackgorund'");
    target.imageViewBackgorund = finder.castView(view, R.id.background_image, "field 'imageViewBackgorund'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    // The debouncing listener collapses rapid repeat taps into a single call, so a double tap runs
    // login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * The button's click listener is left in place; only the eight field references are cleared.
   */
  @Override public void unbind(T target) {
    target.email = null;
    target.seudo = null;
    target.age = null;
    target.girl = null;
    target.boy = null;
    target.group = null;
    target.selectorCountry = null;
    target.imageViewBackgorund = null;
  }
}
