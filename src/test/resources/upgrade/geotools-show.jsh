// Prints the XML of every named resource in target/geotools-repo (README).
import com.zalberio.midev.repository.*;
import com.zalberio.midev.security.*;
SecurityContextHolder.getSecurityContexts().add(new SecurityContext("admin", "admin".getBytes()));
Repository.setDefaultURL("target/geotools-repo");
Session s = Repository.login();
for (String p : s.searchResourceName("/jcr:root//element(*, mi:resource)")) System.out.println(p + "\n" + JCRUtilities.getContentData(s.getNode(p)) + "\n");
s.logout();
Repository.shutdown();
/exit
