/*
 * Holds six nullable strings, a contact and contact-email pair for each of three JSON key groups,
 * filled by Gson from the serialized names. The class declares no accessors.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ContactInfo {
    @SerializedName("contact")
    @Nullable
    private String contact;

    @SerializedName("contact_email")
    @Nullable
    private String contactEmail;

    @SerializedName("honor_contact")
    @Nullable
    private String honorContact;

    @SerializedName("honor_contact_email")
    @Nullable
    private String honorContactEmail;

    @SerializedName("hw_contact")
    @Nullable
    private String hwContact;

    @SerializedName("hw_contact_email")
    @Nullable
    private String hwContactEmail;
}
