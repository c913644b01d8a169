/*
 * Connects the six view fields of a SettingsFragment to the views of its layout and routes taps on
 * the save button to target.save(). Each view is looked up as a required view by resource id and
 * cast to the field's type. The click goes through a debouncing listener, which drops further
 * clicks until the current one has been handled. unbind nulls the six fields.
 */
package es.oblebex.europearabe.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.oblebex.europearabe.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_seudo, "field 'seudo'");
    target.seudo = finder.castView(view, R.id.input_seudo, "field 'seudo'");
    view = finder.findRequiredView(source, R.id.input_age, "field 'age'");
    target.age = finder.castView(view, R.id.input_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.body, "field 'descritpion'");
    target.descritpion = finder.castView(view, R.id.body, "field 'descritpion'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.country_selector, "field 'selectorCountry'");
    target.selectorCountry = finder.castView(view, R.id.country_selector, "field 'selectorCountry'");
    // One view backs both a field and a method, so the failure description names both.
    view = finder.findRequiredView(source, R.id.save, "field 'buttonSave' and method 'save'");
    target.buttonSave = finder.castView(view, R.id.save, "field 'buttonSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.seudo = null;
    target.age = null;
    target.descritpion = null;
    target.image = null;
    target.selectorCountry = null;
    target.buttonSave = null;
  }
}
