package es.oblebex.europearabe.model;

/**
 * An ad notice pushed to the users: its text and the link it opens.
 */
public class AdsEnigma {
    private String text;
    private String link;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
