package com.valtevik.chemistry.html.security;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.ProtectionPolicy;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

/**
 * The encryption of the PDF, from the passwords given.
 */
public class PdfSecurityPolicy {
  private final PDDocument document;
  private final OxygenPDFChemistryOptions options;

  public PdfSecurityPolicy(PDDocument document, OxygenPDFChemistryOptions options) {
    this.document = document;
    this.options = options;
  }

  /**
   * AES 256 with the user password (empty when not given: the PDF opens without one) and the owner
   * password (the user password when not given).
   */
  public ProtectionPolicy createProtectionPolicy() {
    String user = options.getPdfSecurityUserPassword() != null ? options.getPdfSecurityUserPassword() : "";
    String owner = options.getPdfSecurityOwnerPassword() != null ? options.getPdfSecurityOwnerPassword() : user;
    AccessPermission permissions = document.getCurrentAccessPermission();
    StandardProtectionPolicy policy = new StandardProtectionPolicy(owner, user,
        permissions != null ? permissions : new AccessPermission());
    policy.setEncryptionKeyLength(256);
    return policy;
  }
}
