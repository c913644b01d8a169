package es.oblebex.europearabe.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.factories.FragmentsFacotry;

public class NavigationUtils {

    private static final String TAG = "NavUtils";
    /**
     * Compared by name in pushFragment to skip pushing the fragment already on top; it is never
     * updated in this class.
     */
    public static String topFragment = "";
    /**
     * Used whenever a caller passes a container id of 0 or less.
     */
    public static final int DEFAULT_CONTENT_FRAME_RES_ID = R.id.container; //ID constant

    private static Communicator communicator = null;

    /**
     * Navega a un fragment limpiando el stack, sin datos
     *
     * @param activity Contexto de donde viene la navegación
     */
    public static void navigateToFragmentCleanStack(FragmentActivity activity, FragmentsFacotry.FragmentName viewId) {
        // A null bundle leaves the new fragment with no arguments.
        navigateToFragmentCleanStack(activity, viewId, null);
    }

    /**
     * Navega a un fragment cleando el stack
     *
     * @param activity Actividad desde donde se navega
     * @param bundle   Bundle con los datos propios del fragment
     * @param viewId   Mapa con el identificador del fragment
     */
    public static void navigateToFragmentCleanStack(FragmentActivity activity, FragmentsFacotry.FragmentName viewId, Bundle bundle) {
        // Clears the back stack first, so the new fragment becomes the only entry.
        cleanBackStack(activity);
        navigateToFragment(activity, viewId, bundle);
    }


    public static void navigateToFragment(FragmentActivity activity, FragmentsFacotry.FragmentName viewId) {
        navigateToFragment(activity, viewId, null);
    }

    /**
     * Navega a un fragment sin limpiar el stack
     *
     * @param viewId   Mapa con el identificador del fragment
     * @param bundle   Bundle con los datos propios del fragment
     * @param activity Actividad desde donde se navega
     */
    public static void navigateToFragment(FragmentActivity activity, FragmentsFacotry.FragmentName viewId, Bundle bundle) {
        // 0 selects the default container, and the transaction is always added to the back stack.
        navigateToFragment(activity, viewId, bundle, 0, true);
    }

    /**
     * Navega a un fragment sin limpiar el stack u on la posibilidad de cambiar el contenedor
     *
     * @param viewId             Mapa con el identificador del fragment
     * @param bundle             Bundle con los datos propios del fragment
     * @param activity           Actividad desde donde se navega
     * @param contentFrameResId  contenedor del fragment (0 para el contenedor por defecto)
     * @param isAddToBackStack   add to back stack
     */
    public static void navigateToFragment(FragmentActivity activity, FragmentsFacotry.FragmentName viewId, Bundle bundle, int contentFrameResId, boolean isAddToBackStack) {
        BaseFragment baseFragment = FragmentsFacotry.newInstcance(viewId);
        pushFragment(activity, baseFragment, bundle, contentFrameResId, isAddToBackStack);
    }


    private static void pushFragment(FragmentActivity activity, BaseFragment baseFragment, Bundle bundle, int contentFrameResId, boolean isAddtoBackStack) {
        // A null activity or an unknown fragment name makes navigation a silent no-op.
        if (activity == null || baseFragment == null) {
            return;
        }
        if(topFragment.equals(baseFragment.getName()))
        {
           return;
        }

        if (contentFrameResId <= 0) {
            contentFrameResId = DEFAULT_CONTENT_FRAME_RES_ID;
        }
        baseFragment.setArguments(bundle);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment's name is its tag here and also its back stack name below, so name-based
        // pops can find it.
        fragmentTransaction.replace(contentFrameResId, baseFragment, baseFragment.getName()).setBreadCrumbTitle(baseFragment.getTag());
        if (isAddtoBackStack) {
            fragmentTransaction.addToBackStack(baseFragment.getName());
        }
        // commit() is asynchronous, so the back stack count does not change until the transaction
        // runs.
        fragmentTransaction.commit();
    }

    /**
     * Vuelve al elemento anterior del stack
     *
     * @param context Contexto de la navegación
     */
    public static void navigateBack(FragmentActivity context) {
        if (context == null) {
            return;
        }

        // Keeps at least one entry, so the root fragment is never popped and the container is not
        // left empty.
        if (getBackStackSize(context) <= 1) {
            return;
        }

        // Pops synchronously, so getBackStackSize is already up to date when this returns.
        context.getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Resetea el backStack de la app y vuelve al padre
     *
     * @param context Conteexto de donde proviene
     */

    private static void cleanBackStack(FragmentActivity context) {
        cleanBackStack(context, null, true);
    }

    /**
     * @param activity       actividad origen
     * @param viewStringId   fragment
     * @param isInclusive    bito a true si incluimos el fragment-padre false en caso contrario.
     *                       Es BackStackFlags dentro:
     *                       <p/>
     *                       en Api "FragmentManager.popBackStack(String, int)
     */
    private static void cleanBackStack(FragmentActivity activity, String viewStringId, boolean isInclusive) {
        // With POP_BACK_STACK_INCLUSIVE the named entry is removed as well as everything above it.
        int flag = 0;
        if (isInclusive)
            flag = FragmentManager.POP_BACK_STACK_INCLUSIVE;

        if (viewStringId != null && !viewStringId.isEmpty()) {
            activity.getSupportFragmentManager().popBackStackImmediate(viewStringId, flag);
        } else {
            // A null name with the inclusive flag empties the whole back stack.
            activity.getSupportFragmentManager().popBackStackImmediate(null, flag);
        }
    }


    /**
     * Devuelve el tamaño de fragments en el backstack
     *
     * @param context Actividad donde preguntamos por el backstack
     * @return el tamaño del backstack
     */
    public static int getBackStackSize(FragmentActivity context) {
        // Returns 0 for a null activity instead of throwing.
        return context == null ? 0 : context.getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Navega a una actividad concreta
     *
     * @param fromActivity   Actividad origen
     * @param toActivityCls  Clase destino
     * @param shouldFinish   Establecer a true si se debe terminar la actividad padre
     * @param parameterBundle Bundle con la información que queremos enviar a la otra actividad
     */
    public static void navigateToActivity(final Activity fromActivity, Class toActivityCls, boolean shouldFinish, Bundle parameterBundle) {
        navigateToActivity(fromActivity, toActivityCls, shouldFinish, parameterBundle, 0);
    }

    /**
     * Navega desde actividades a otras actividades
     *
     * @param fromActivity   Actividad origen
     * @param toActivityCls  Clase destino
     * @param shouldFinish   Establecer a true si se debe terminar la actividad padre
     * @param parameterBundle Bundle con la información que queremos enviar a la otra actividad
     * @param requestCode    Código identificador de los parámetros obtenidos
     */
    public static void navigateToActivity(final Activity fromActivity, Class toActivityCls, boolean shouldFinish, Bundle parameterBundle, int requestCode) {
        if (fromActivity == null) {
            return;
        }
        // Uses the application context, so the Intent does not keep a reference to the calling
        // activity.
        Intent newActivityIntent = new Intent(fromActivity.getApplicationContext(), toActivityCls);
        if (parameterBundle != null) {
            newActivityIntent.putExtras(parameterBundle);
        }
        if (requestCode != 0) {
            fromActivity.startActivityForResult(newActivityIntent, requestCode);
        } else {
            fromActivity.startActivity(newActivityIntent);
        }

        // The source is never finished when a result is expected, because it must stay alive to
        // receive onActivityResult.
        if (shouldFinish && requestCode == 0) {
            Log.d(TAG, "we are going to finish ");
            fromActivity.finish();
        }
    }

    public static void finishWithResult(Activity fromActivity, int result, Bundle bundle) {

        // Extras are always set, using an empty Bundle when none is given, so the receiver never
        // gets a result Intent without extras.
        Intent backLoginIntent = new Intent();
        if (bundle == null)
            backLoginIntent.putExtras(new Bundle());
        else backLoginIntent.putExtras(bundle);

        fromActivity.setResult(result, backLoginIntent);
        fromActivity.finish();
    }

    public static Communicator getCommunicator() {
        return communicator;
    }

    /**
     * Only one listener is kept; if none is registered, the bundle is dropped.
     */
    public static void sendBundleToFragment(Bundle b) {
        if (communicator != null) {
            communicator.onReceive(b);
        }
    }

    /**
     * Replaces any previous listener; passing null stops delivery.
     */
    public static void setCommunicator(Communicator communicator) {
        NavigationUtils.communicator = communicator;
    }

    public interface Communicator {
        void onReceive(Bundle bundle);
    }
}
