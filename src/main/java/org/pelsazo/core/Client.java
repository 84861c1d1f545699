/*
 * A player's side of the connection, exported over RMI so the host can push updates to it. connect
 * picks one of three host connect calls, and the host answers by setting this client's connection
 * info and calling refreshView. After that, refreshView fetches combatants and the current turn
 * from the host and hands them to the ClientPanel on the Swing thread. The connection title the
 * host assigns is also the key under which the font size is stored on the host.
 */
package org.pelsazo.core;

import java.awt.Window;
import java.io.IOException;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.pelsazo.objects.ICombatant;
import org.pelsazo.view.client.ClientPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A player's client: it shows the host's combatants and whose turn it is.
 */
public class Client implements IClient
{
    private static final Logger log = LoggerFactory.getLogger(Client.class);

    private final IHost host;
    private final String name;
    private final ClientPanel clientPanel = new ClientPanel(this);
    /**
     * Set only by the host through setConnectionInfo during connect. It stays null until then, and
     * disconnect and the font-size calls read it.
     */
    private IHostConnectionInfo connectionInfo;
    /**
     * A cached list. refreshView(false) shows it again without fetching, so only a full refresh
     * replaces it.
     */
    private List<ICombatant> combatants = new ArrayList<>();

    public Client(final IHost host, final String name)
    {
        this.host = host;
        this.name = name;
    }

    /**
     * Connects with the password when one is given, else as a client on this machine when the
     * host's address is a loopback address, else as a client elsewhere. Then the font size kept on
     * the host for this client comes back.
     */
    public void connect(final String hostAddress, final String password) throws IOException
    {
        if (password != null)
        {
            host.connect(this, password);
        }
        else if (InetAddress.getByName(hostAddress).isLoopbackAddress())
        {
            // A loopback host address means both run on this machine. The host then names the
            // client by player name plus "(localhost)".
            host.connect(this);
        }
        else
        {
            // A remote client sends its own IP and machine name. The host builds the title from
            // them and decides locally from the IP.
            host.connect(this, getIp(), InetAddress.getLocalHost().getHostName());
        }
        // This relies on connectionInfo having been set by the host during the connect call above.
        // A client that reconnects under the same title gets back the size it saved before.
        final int fontSize = host.getProperty(connectionInfo.getClientTitle(), ClientPanel.DEFAULT_FONT_SIZE);
        // Swing components are changed only on the event thread. The font size is fetched first so
        // no remote call runs on that thread.
        SwingUtilities.invokeLater(() -> clientPanel.setFontSize(fontSize));
    }

    public void disconnect()
    {
        try
        {
            // The host removes every entry whose title equals this client's title. A
            // RemoteException is only logged, so closing the window still proceeds.
            host.disconnect(connectionInfo);
        }
        catch (RemoteException e)
        {
            log.warn("Could not disconnect", e);
        }
    }

    /**
     * Keeps the font size on the host, for the next time this client connects.
     */
    public void setFontSize(final int fontSize)
    {
        try
        {
            host.setProperty(connectionInfo.getClientTitle(), fontSize);
        }
        catch (RemoteException e)
        {
            log.warn("Could not keep the font size on the host", e);
        }
    }

    public ClientPanel getClientPanel()
    {
        return clientPanel;
    }

    @Override
    public void refreshView(final boolean refreshCombatants) throws RemoteException
    {
        if (refreshCombatants)
        {
            combatants = host.getCombatants();
        }
        // The list is copied into a final local for the lambda. The runnable keeps the list
        // fetched now even if another refresh replaces the field before it runs.
        final List<ICombatant> shown = combatants;
        // The turn index is fetched on every refresh. The combatant list is fetched only when
        // asked, so a turn change costs one remote call.
        final int currentIndex = host.getCurrentIndex();
        SwingUtilities.invokeLater(() -> clientPanel.showCombatants(shown, currentIndex));
    }

    @Override
    public IHostConnectionInfo getConnectionInfo()
    {
        return connectionInfo;
    }

    @Override
    public void setConnectionInfo(final IHostConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }

    /**
     * Closes the window; with nothing left exported, the client ends.
     */
    @Override
    public void shutdown() throws RemoteException
    {
        // force=true unexports even while calls are in progress, so the host's call to shutdown
        // cannot keep the client reachable.
        UnicastRemoteObject.unexportObject(this, true);
        SwingUtilities.invokeLater(() -> {
            // The panel may not be in a window yet. Disposing the window fires windowClosed in
            // ClientMain, which exits.
            final Window window = SwingUtilities.getWindowAncestor(clientPanel);
            if (window != null)
            {
                window.dispose();
            }
        });
    }

    @Override
    public String getIp() throws RemoteException
    {
        try
        {
            // Returns the address of this machine's local host name. The host uses it both for the
            // title and for its loopback check.
            return InetAddress.getLocalHost().getHostAddress();
        }
        catch (IOException e)
        {
            throw new RemoteException("No address for this machine", e);
        }
    }

    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Does nothing. A call that returns without a RemoteException shows the client can still be
     * reached.
     */
    @Override
    public void ping()
    {
    }
}
