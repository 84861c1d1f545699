/*
 * Starts the host program. It loads the stored characters, creates an RMI registry on the
 * configured port, and binds the exported Host under Host.NAME so clients can look it up. It then
 * opens the host window on the Swing thread.
 */
package org.pelsazo;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.SwingUtilities;

import org.pelsazo.core.Host;
import org.pelsazo.utils.Characters;
import org.pelsazo.view.host.HostFrame;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the host program. Settings (system properties): pelsazo.port, the registry's port
 * (1099); pelsazo.password, the password that clients must give (none); pelsazo.dataDir, the
 * folder of the character file.
 */
public class HostMain
{
    private static final Logger log = LoggerFactory.getLogger(HostMain.class);

    public static void main(final String[] args) throws Exception
    {
        // Reading the character store here loads it before any client can ask for combatants, and
        // logs how many there are.
        log.info("{} characters loaded", Characters.getInstance().getAll().size());
        final int port = Integer.getInteger("pelsazo.port", Registry.REGISTRY_PORT);
        final Host host = new Host(System.getProperty("pelsazo.password"));
        final Registry registry = LocateRegistry.createRegistry(port);
        // The host is exported on the registry's own port. rebind replaces any earlier binding
        // under the same name.
        registry.rebind(Host.NAME, UnicastRemoteObject.exportObject(host, port));
        log.info("Host waits for clients on port {}", port);
        SwingUtilities.invokeLater(() -> new HostFrame(host).setVisible(true));
    }
}
