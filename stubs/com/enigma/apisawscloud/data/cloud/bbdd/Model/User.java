/*
 * Stand-in for the maker's cloud library (not served): the user record of the cloud table.
 */
package com.enigma.apisawscloud.data.cloud.bbdd.Model;

import java.io.Serializable;

public class User implements Serializable {
    private String mail;
    private String seudo;
    private String topic;
    private String pathFoto;
    private String ubicacion;
    private String valoracion;
    private String lastDate;
    private String firstDate;
    private String description;
    private int genero;
    private int age;

    public String getMail() { return mail; }
    public void setMail(String mail) { this.mail = mail; }
    public String getSeudo() { return seudo; }
    public void setSeudo(String seudo) { this.seudo = seudo; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getPathFoto() { return pathFoto; }
    public void setPathFoto(String pathFoto) { this.pathFoto = pathFoto; }
    public String getUbicacion() { return ubicacion; }
    public void setUbicacion(String ubicacion) { this.ubicacion = ubicacion; }
    public String getValoracion() { return valoracion; }
    public void setValoracion(String valoracion) { this.valoracion = valoracion; }
    public String getLastDate() { return lastDate; }
    public void setLastDate(String lastDate) { this.lastDate = lastDate; }
    public String getFirstDate() { return firstDate; }
    public void setFirstDate(String firstDate) { this.firstDate = firstDate; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getGenero() { return genero; }
    public void setGenero(int genero) { this.genero = genero; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
}
