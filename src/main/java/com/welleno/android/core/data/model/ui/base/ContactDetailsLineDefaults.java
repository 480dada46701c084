package com.welleno.android.core.data.model.ui.base;

import app.util.TextUtilsKt;

/**
 * The shared bodies of the default methods of ContactDetailsLine.
 */
public final class ContactDetailsLineDefaults {
    private ContactDetailsLineDefaults() {
    }

        /**
         * The company name is used only when the department is null. An empty department string is
         * still passed on instead of the company name.
         */
        public static String getDetailsLine(ContactDetailsLine contactDetailsLine) {
            String jobTitle = contactDetailsLine.getJobTitle();
            String departmentName = contactDetailsLine.getDepartmentName();
            // Falls back to the company name when no department is set
            return TextUtilsKt.joinWithComma(jobTitle, departmentName != null ? departmentName : contactDetailsLine.getCompanyName());
        }
}
