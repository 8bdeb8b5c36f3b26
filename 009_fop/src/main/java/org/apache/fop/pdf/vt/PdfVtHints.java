package org.apache.fop.pdf.vt;

import org.apache.avalon.framework.configuration.Configuration;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Container class for pdf vt hints.
 *
 * <p>Contains list of hints for particular images.
 * These hints should be used
 * to configure how those images should be processed in PDF/VT.</p>
 */
public class PdfVtHints {
	private static final String IMAGE_ELEMENT = "image";
	private static final String GTS_SCOPE_ATTRIBUTE = "gts_scope";
	private static final String GTS_ENV_ATTRIBUTE = "gts_env";
	private static final String IMAGE_NAME_REGEX_ELEMENT = "match";

	/**
	 * PdfVtHintItem does not override equals, so equal entries stay distinct. The set has no
	 * order, so when several items match, the one returned is not fixed.
	 */
	private HashSet<PdfVtHintItem> mHints;

	/**
	 * Hints constructor will take configuration element holding the hints
	 *
	 * @param pdfVtHints the pdf vt
	 */
	public PdfVtHints(Configuration pdfVtHints) {
		mHints = new HashSet<>();
		for (Configuration image : pdfVtHints.getChildren()) {
			// Any child element other than image fails the whole configuration.
			if (!image.getName().equals(IMAGE_ELEMENT)) {
				throw new IllegalStateException(
						String.format("There should be '%s' element.", IMAGE_ELEMENT));
			}

			String imageRegex = image.getAttribute(IMAGE_NAME_REGEX_ELEMENT, null);
			String gtsScope = image.getAttribute(GTS_SCOPE_ATTRIBUTE, null);
			String gtsEnv = image.getAttribute(GTS_ENV_ATTRIBUTE, null);

			// Items without a match, or with neither scope nor env, are dropped silently.
			if (imageRegex != null && (gtsEnv != null || gtsScope != null)) {
				mHints.add(new PdfVtHintItem(imageRegex, gtsScope, gtsEnv));
			}
		}
	}

	/**
	 * Gets PDF VT hints.
	 *
	 * @return the hints.
	 */
	public HashSet<PdfVtHintItem> getHints() {
		return mHints;
	}

	/**
	 * Gets PDF VT hint item for particular image.
	 *
	 * @param imageUri the image uri.
	 * @return the hint item.
	 */
	public PdfVtHintItem hintsForImage(String imageUri) {
		for (PdfVtHintItem match : mHints) {
			if (matchImage(match.getNameMatch(), imageUri)) {
				return match;
			}
		}

		// Returns null when no item matches or when imageUri is null.
		return null;
	}

	private boolean matchImage(String patternRegex, String imageUri) {
		if (patternRegex != null && imageUri != null) {
			// Get base image URI without query part
			int idx = imageUri.indexOf('?');
			// idx > 0, so a URI that starts with '?' is matched whole. For example, a/b.png?x=1 is
			// matched as a/b.png.
			if (idx > 0) {
				imageUri = imageUri.substring(0, idx);
			}

			// The pattern is compiled on every call, and an invalid expression throws
			// PatternSyntaxException. matches() needs the whole URI to match.
			Pattern pattern = Pattern.compile(patternRegex);
			Matcher matcher = pattern.matcher(imageUri);
			return matcher.matches();
		}

		return false;
	}
}
