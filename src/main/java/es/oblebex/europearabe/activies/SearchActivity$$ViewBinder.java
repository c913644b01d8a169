package es.oblebex.europearabe.activies;

import android.view.View;

import butterknife.ButterKnife;

import es.oblebex.europearabe.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submit_Search, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit_Search, "field 'submit'");
    view = finder.findRequiredView(source, R.id.input_max, "field 'max'");
    target.max = finder.castView(view, R.id.input_max, "field 'max'");
    view = finder.findRequiredView(source, R.id.input_min, "field 'min'");
    target.min = finder.castView(view, R.id.input_min, "field 'min'");
    view = finder.findRequiredView(source, R.id.girl, "field 'girl'");
    target.girl = finder.castView(view, R.id.girl, "field 'girl'");
    view = finder.findRequiredView(source, R.id.boy, "field 'boy'");
    target.boy = finder.castView(view, R.id.boy, "field 'boy'");
    view = finder.findRequiredView(source, R.id.RadioGroup, "field 'group'");
    target.group = finder.castView(view, R.id.RadioGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.text_filter_cities, "field 'selectorCountry'");
    target.selectorCountry = finder.castView(view, R.id.text_filter_cities, "field 'selectorCountry'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.submit = null;
    target.max = null;
    target.min = null;
    target.girl = null;
    target.boy = null;
    target.group = null;
    target.selectorCountry = null;
  }
}
