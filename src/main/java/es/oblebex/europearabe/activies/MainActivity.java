/*
 * Main screen after login: a navigation drawer whose header shows the session user's pseudonym,
 * email and photo, a HOME fragment loaded first, ads, and a profile photo flow. initComponents
 * reads the user from Session, refreshes its last date and pushes it through UpdateUser, and
 * drawer items switch fragments or send a user-less session back to LoginActivity. The photo flow
 * passes through onActivityResult twice: a pick result starts a square crop, and the crop result
 * uploads the file via RepositoryS3, stores the new key on the session user, passes the local path
 * to sendBundleToFragment and persists the user. SearchActivity results are forwarded to
 * sendBundleToFragment as their extras.
 */
package es.oblebex.europearabe.activies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.s3transfer.RepositoryS3;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soundcloud.android.crop.Crop;
import com.startapp.android.publish.adsCommon.StartAppAd;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.asyncTask.UpdateUser;
import es.oblebex.europearabe.bases.BaseActivity;
import es.oblebex.europearabe.dialogs.Dialog_update_photo;
import es.oblebex.europearabe.factories.FragmentsFacotry;
import es.oblebex.europearabe.interfaces.RequestResult;
import es.oblebex.europearabe.utils.AppUtils;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    TextView userNameText;
    TextView userMailText;
    private Toolbar toolbar;
    View view;
    private ImageView image;
    private AdView mAdView;
    /**
     * Kept so anonymous listeners can pass this activity to the navigation helpers.
     */
    Activity activiy;
    /**
     * Snapshot of the session user taken in initComponents; the drawer handlers test this field,
     * not the current Session value.
     */
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activiy = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initComponents() {
        // The session is marked logged in each time this screen builds its views, even when the
        // stored user is null.
        Session.getInstance().setLogged(true);
        user = Session.getInstance().getUser();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Typeface.createFromAsset(getAssets(), "GreatVibes-Regular.otf");
        StartAppAd startAppAd = new StartAppAd(this);
        // A StartAppAd is shown each time the views are initialised.
        startAppAd.showAd();
        setSupportActionBar(toolbar);
        ImageView search = (ImageView) toolbar.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen reports back through onActivityResult with AppUtils.RESULTFILTEROK.
                NavigationUtils.navigateToActivity(activiy,SearchActivity.class,false,null,AppUtils.REQUESTFILTER);
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer, and syncState sets its icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header 0 holds the name, email and photo views used by updateBanner_nav_user.
        view = navigationView.getHeaderView(0);
        userNameText = (TextView) view.findViewById(R.id.user_name);
        userMailText = (TextView) view.findViewById(R.id.user_mail);
        image = (ImageView) view.findViewById(R.id.imageView);
        // Must run after the three header views are found, since it writes into them.
        updateBanner_nav_user();
        // This local shadows the field; the last date is refreshed only when a user exists, but
        // setUser and UpdateUser run either way, with null too.
        User user = Session.getInstance().getUser();
        if (user != null) {
            user.setLastDate(AppUtils.getDateByLastDate());
        }
        Session.getInstance().setUser(user);
        // Both callbacks are empty, so a failed update is not reported.
        new UpdateUser(new RequestResult() {
            @Override
            public void onSucces(Object value) {
            }
            @Override
            public void onError() {
            }
        }).execute(Session.getInstance().getUser());
    }



    @Override
    public void initFragment() {
        NavigationUtils.navigateToFragment(this, FragmentsFacotry.FragmentName.HOME,null,0,true);
    }

    /**
     * Fills the drawer header from the session user and does nothing when there is none; a stored
     * photo key is appended to the media base address and loaded with corner radius 90, and the
     * avatar drawable shows while loading, on error, or when the key is null or empty.
     */
    public void updateBanner_nav_user(){
        User user = Session.getInstance().getUser();
        if(user != null){
            userNameText.setText(user.getSeudo());
            userMailText.setText(user.getMail());
            if (Session.getInstance().getUser().getPathFoto() != null && !Session.getInstance().getUser().getPathFoto().isEmpty()) {
                Glide.with(this)
                        .load("https://media-cdn.example/" + Session.getInstance().getUser().getPathFoto())
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .bitmapTransform(new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), 90, 0))
                        .into(image);
            } else {
                image.setImageResource(R.drawable.avatar);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A press with the drawer open only closes it; with the drawer closed the press goes to
        // NavigationUtils.navigateBack.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Log.i("OKH","Back");
                NavigationUtils.navigateBack(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home needs no user; conversations and settings open LoginActivity and finish this
        // activity when the user snapshot is null.
        if (id == R.id.people) {
            showItert();
            NavigationUtils.navigateToFragment(this,FragmentsFacotry.FragmentName.HOME,null,0,true);
        } else if (id == R.id.conversations) {
            if(user != null) {
                NavigationUtils.navigateToFragment(this, FragmentsFacotry.FragmentName.CONVERS, null, 0, true);
            }else {
                NavigationUtils.navigateToActivity(this, LoginActivity.class, false, null);
                finish();
            }
            showItert();

        } else if (id == R.id.settings) {
            if(user != null) {
                NavigationUtils.navigateToFragment(this, FragmentsFacotry.FragmentName.SETTINGS, null, 0, true);
            }else {
                NavigationUtils.navigateToActivity(this, LoginActivity.class, false, null);
                finish();
            }
            showItert();

        } else if (id == R.id.nav_share) {
            // The subject carries the store link for this package, and the text is the sharing
            // string followed by the same link.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    getString(R.string.sharing)+" " +
                            "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
            showItert();
            admobIntr();

        } else if (id == R.id.nav_send) {
            // Without a user this item does nothing except close the drawer below.
            if(user != null) {
                NavigationUtils.navigateToFragment(this,FragmentsFacotry.FragmentName.AVIS, null, 0, true);
            }
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new banner request is made on every resume; any exception, such as a null view when
        // the layout lacks ads_ban, is ignored.
        try {
            AdView mAdView = (AdView) findViewById(R.id.ads_ban);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }catch (Exception e){}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // The order matters: pick results need RESULT_OK, crop results reach handleCrop with any
        // result code, and only other requests are checked for the search result code, skipping a
        // null intent.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        }else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }else if(AppUtils.RESULTFILTEROK == resultCode && result != null){
            NavigationUtils.sendBundleToFragment(result.getExtras());
        }
    }

    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), Session.getInstance().getUser().getMail()+".jpg"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            final Bundle bundle = new Bundle();
            bundle.putString("path", Crop.getOutput(result).getPath());
            // The millisecond timestamp makes each uploaded key distinct: topic "topic_123" with
            // id 456 gives "topic_123456.jpg", the same value saved as pathFoto below.
            final long id = System.currentTimeMillis();
            final Dialog_update_photo dialog = new Dialog_update_photo(this,getString(R.string.updating_photo));
            dialog.show();
            // Upload progress percentages are forwarded to the dialog, and every outcome path
            // below closes it.
            RepositoryS3.getInstance().setFileToUpload(new File(Crop.getOutput(result).getPath()),
                    "bucket-app01", Session.getInstance().getUser().getTopic()+id+".jpg", new RepositoryS3.onCompleted() {
                        @Override
                        public void onProgress(int percent) {
                           dialog.publishProgress(percent);
                        }

                        @Override
                        public void onCompleted(boolean succes) {
                            if(succes){
                                User user = Session.getInstance().getUser();
                                // The key is stored in the session before the remote update, so
                                // the session keeps the new photo even if UpdateUser then fails.
                                user.setPathFoto(user.getTopic()+id+".jpg");
                                Session.getInstance().setUser(user);
                                // The bundle carries the local cropped file path under "path".
                                NavigationUtils.sendBundleToFragment(bundle);
                                new UpdateUser(new RequestResult() {
                                    @Override
                                    public void onSucces(Object user) {
                                        dialog.cancelDialog();
                                        dialog.setTextView(getString(R.string.succes));
                                    }
                                    @Override
                                    public void onError() {
                                        dialog.setTextView(getString(R.string.failed));
                                        dialog.cancelDialog();
                                    }
                                }).execute(Session.getInstance().getUser());
                            } else {
                                dialog.setTextView(getString(R.string.failed));
                                dialog.cancelDialog();
                            }
                        }
                    });
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
