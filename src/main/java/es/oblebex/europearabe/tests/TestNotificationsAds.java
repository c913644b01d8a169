/*
 * Sends a fixed sample ad as a push message to one user's topic through the shared Messenger
 * instance.
 */
package es.oblebex.europearabe.tests;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;

import es.oblebex.europearabe.model.AdsEnigma;

public class TestNotificationsAds {

    public void sendMessage(User user){
        AdsEnigma ad = new AdsEnigma();
        ad.setLink("https://www.youtube.com/");
        ad.setText("hola descarga Esto");
        // Title and type are null, so only the ad payload carries content.
        MensajeTest ms = new MensajeTest( null, null, ad);
        Messenger.getInstance().sendMessageToTpicOrToken(user.getTopic(), ms, null);
    }
}
