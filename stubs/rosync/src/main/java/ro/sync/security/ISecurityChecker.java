/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security;

public interface ISecurityChecker {
  void verifyHost(String urlString, String requester, boolean usedForEntityResolving) throws UntrustedHostException;

  void verifyFile(String urlString, String requester) throws UntrustedFileException;

  void verifyThread(String threadGroupName, String requester) throws UntrustedThreadException;
}
