/*
 * Message type for the Messenger manager that adds an AdsEnigma payload to the title and type held
 * by MessageBasic.
 */
package es.oblebex.europearabe.tests;

import com.enigma.apisawscloud.data.cloud.messaging.manager.MessageBasic;

import es.oblebex.europearabe.model.AdsEnigma;

public class MensajeTest  extends MessageBasic {
    private AdsEnigma ads;

    public MensajeTest(String title, String msgType, AdsEnigma message) {
        super(title, msgType);
        ads = message;
    }

    public AdsEnigma getAds() {
        return ads;
    }

    public void setAds(AdsEnigma ads) {
        this.ads = ads;
    }
}
