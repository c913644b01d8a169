package es.oblebex.europearabe.activies;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.oblebex.europearabe.R;

public class SearchActivity$$ViewBinder<T extends es.oblebex.europearabe.activies.SearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit_Search, "field 'submit'");
    target.submit = (AppCompatButton) finder.castView(view, R.id.submit_Search, "field 'submit'");
    view = (View) finder.findRequiredView(source, R.id.input_max, "field 'max'");
    target.max = (EditText) finder.castView(view, R.id.input_max, "field 'max'");
    view = (View) finder.findRequiredView(source, R.id.input_min, "field 'min'");
    target.min = (EditText) finder.castView(view, R.id.input_min, "field 'min'");
    view = (View) finder.findRequiredView(source, R.id.girl, "field 'girl'");
    target.girl = (RadioButton) finder.castView(view, R.id.girl, "field 'girl'");
    view = (View) finder.findRequiredView(source, R.id.boy, "field 'boy'");
    target.boy = (RadioButton) finder.castView(view, R.id.boy, "field 'boy'");
    view = (View) finder.findRequiredView(source, R.id.RadioGroup, "field 'group'");
    target.group = (RadioGroup) finder.castView(view, R.id.RadioGroup, "field 'group'");
    view = (View) finder.findRequiredView(source, R.id.text_filter_cities, "field 'selectorCountry'");
    target.selectorCountry = (TextView) finder.castView(view, R.id.text_filter_cities, "field 'selectorCountry'");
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
