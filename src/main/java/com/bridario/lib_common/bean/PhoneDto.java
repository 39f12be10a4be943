package com.bridario.lib_common.bean;

/**
 * One address-book entry: the contact's display name and phone number as the phone stores them
 * (the number may hold spaces).
 */
public class PhoneDto {

    private String name;
    private String telPhone;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }
}
