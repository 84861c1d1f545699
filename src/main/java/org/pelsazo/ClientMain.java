/*
 * Starts a player's client: it finds the host in the RMI registry at the configured address and
 * port, wraps the host in a Client, and exports that client so the host can call back into it. It
 * then connects with the configured password or none. A refused connection prints the host's
 * reason and ends the program. On success it builds the window on the Swing thread, which
 * disconnects when closing and exits once closed.
 */
package org.pelsazo;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.pelsazo.core.Client;
import org.pelsazo.core.Host;
import org.pelsazo.core.IHost;

/**
 * Starts the client program. Settings (system properties): pelsazo.host, the host's address
 * (localhost); pelsazo.port, the registry's port (1099); pelsazo.name, the player's name (the user
 * name); pelsazo.password, the host's password (none).
 */
public class ClientMain
{
    public static void main(final String[] args) throws Exception
    {
        final String address = System.getProperty("pelsazo.host", "localhost");
        // The registry lookup returns a stub for the host. Every later call on host goes over RMI.
        final IHost host = (IHost) LocateRegistry.getRegistry(address, Integer.getInteger("pelsazo.port", Registry.REGISTRY_PORT)).lookup(Host.NAME);
        final Client client = new Client(host, System.getProperty("pelsazo.name", System.getProperty("user.name")));
        // Exporting must come before connect. During connect the host calls setConnectionInfo and
        // refreshView on the client, so it needs a remote reference to call back. Port 0 lets RMI
        // pick any free port.
        UnicastRemoteObject.exportObject(client, 0);
        try
        {
            client.connect(address, System.getProperty("pelsazo.password"));
        }
        catch (RemoteException e)
        {
            // RMI delivers an exception thrown on the host wrapped in another one, so the cause
            // carries the host's own message, such as the wrong-password text.
            System.err.println("The host refused the connection: " + (e.getCause() != null ? e.getCause() : e).getMessage());
            System.exit(1);
        }
        SwingUtilities.invokeLater(() -> {
            final JFrame frame = new JFrame(client.getConnectionInfo().getClientTitle());
            // Closing runs windowClosing, which disconnects, and then disposes the frame. The
            // dispose fires windowClosed.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(final WindowEvent evt)
                {
                    client.disconnect();
                }

                @Override
                public void windowClosed(final WindowEvent evt)
                {
                    // windowClosed also fires when Client.shutdown disposes the window. Exiting
                    // here ends the JVM, which running RMI threads would otherwise keep alive.
                    System.exit(0);
                }
            });
            frame.add(client.getClientPanel());
            frame.setSize(400, 600);
            frame.setVisible(true);
        });
    }
}
