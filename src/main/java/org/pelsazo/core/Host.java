/*
 * The server side, exported over RMI. Its connect overloads enforce the password rule, build a
 * title for each client, and store the client's proxy with its connection info. The combatants are
 * the characters held by Characters, and currentIndex marks whose turn it is. nextTurn and
 * addCharacter change that state and push refreshView to every stored client, dropping any client
 * whose call fails. Font sizes and similar values are kept per client title in properties, so they
 * outlive a disconnect.
 */
package org.pelsazo.core;

import java.io.IOException;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.pelsazo.objects.ICombatant;
import org.pelsazo.objects.impl.AbstractCharacter;
import org.pelsazo.utils.Characters;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The host that the clients connect to: the stored characters are the combatants, in their order.
 */
public class Host implements IHost
{
    private static final Logger log = LoggerFactory.getLogger(Host.class);

    /**
     * The name that the host is bound under in the registry.
     */
    public static final String NAME = "IHost";

    private final String password;
    /**
     * Client proxies mapped to their connection info. It is concurrent because RMI calls arrive on
     * several threads while refreshClients iterates and removes.
     */
    private final Map<IClient, IHostConnectionInfo> clients = new ConcurrentHashMap<>();
    /**
     * Integer values keyed by client title. Nothing removes them, so a client that returns under
     * the same title finds its values again.
     */
    private final Map<String, Integer> properties = new ConcurrentHashMap<>();
    /**
     * Volatile because nextTurn writes it and RMI threads read it through getCurrentIndex.
     */
    private volatile int currentIndex;

    /**
     * @param password the password that clients must give, or null for none
     */
    public Host(final String password)
    {
        this.password = password;
    }

    @Override
    public void connect(final IClient clientProxy) throws RemoteException
    {
        // Allowed only on a host without a password. The client counts as localhost without any
        // check of its address.
        checkNoPassword();
        connect(clientProxy, clientProxy.getName() + " (localhost)", true);
    }

    @Override
    public void connect(final IClient clientProxy, final String ip, final String hostName) throws RemoteException
    {
        checkNoPassword();
        // The localhost flag comes from the IP the client reports, not from the connection itself.
        connect(clientProxy, clientProxy.getName() + " (" + hostName + ", " + ip + ")", isLoopback(ip));
    }

    @Override
    public void connect(final IClient clientProxy, final String password) throws RemoteException
    {
        // Objects.equals makes a host with no password refuse any client that gives one. For
        // example, a null host password against "abc" fails.
        if (!Objects.equals(this.password, password))
        {
            throw new RemoteException("Wrong password");
        }
        // The IP is asked from the client, so the title becomes "name (ip)" with no machine name.
        final String ip = clientProxy.getIp();
        connect(clientProxy, clientProxy.getName() + " (" + ip + ")", isLoopback(ip));
    }

    private void checkNoPassword() throws RemoteException
    {
        if (password != null)
        {
            throw new RemoteException("This host needs a password");
        }
    }

    private static boolean isLoopback(final String ip)
    {
        try
        {
            // A literal IP is parsed without a lookup. A string that cannot be resolved counts as
            // not loopback.
            return InetAddress.getByName(ip).isLoopbackAddress();
        }
        catch (IOException e)
        {
            return false;
        }
    }

    private void connect(final IClient clientProxy, final String clientTitle, final boolean localhost) throws RemoteException
    {
        final IHostConnectionInfo connectionInfo = new HostConnectionInfo(clientTitle, clientProxy.getName(), localhost);
        // The info is set on the client before the host stores it. Client.connect reads it right
        // after this call returns.
        clientProxy.setConnectionInfo(connectionInfo);
        // Connecting the same proxy again replaces its entry.
        clients.put(clientProxy, connectionInfo);
        log.info("Client [{}] connected", clientTitle);
        // A new client gets a full refresh, with combatants and the current turn, before connect
        // returns to it.
        clientProxy.refreshView(true);
    }

    @Override
    public void disconnect(final IHostConnectionInfo clientInfo)
    {
        // Entries are matched by title, not by proxy, so two clients that share a title are both
        // removed.
        clients.values().removeIf(connectionInfo -> connectionInfo.getClientTitle().equals(clientInfo.getClientTitle()));
        log.info("Client [{}] disconnected", clientInfo.getClientTitle());
    }

    @Override
    public int getProperty(final String clientTitle, final int defaultVal)
    {
        return properties.getOrDefault(clientTitle, defaultVal);
    }

    @Override
    public void setProperty(final String clientTitle, final int value)
    {
        properties.put(clientTitle, value);
    }

    @Override
    public List<ICombatant> getCombatants()
    {
        // A new list is returned each time, so RMI sends a snapshot of the stored characters in
        // their order.
        return new ArrayList<>(Characters.getInstance().getAll());
    }

    @Override
    public int getCurrentIndex()
    {
        return currentIndex;
    }

    /**
     * Gives the turn to the next combatant, after the last to the first.
     */
    public void nextTurn()
    {
        final int count = Characters.getInstance().getAll().size();
        // With three combatants and index 2, the turn goes to 0. With none, the index stays 0 and
        // the modulo never divides by zero.
        currentIndex = count == 0 ? 0 : (currentIndex + 1) % count;
        refreshClients(false);
    }

    /**
     * Stores a new character, which joins the combatants.
     */
    public void addCharacter(final AbstractCharacter character)
    {
        // The character is stored first, so the full refresh that follows already includes it.
        Characters.getInstance().update(character);
        refreshClients(true);
    }

    /**
     * A client whose call fails is dropped.
     */
    private void refreshClients(final boolean refreshCombatants)
    {
        // A ConcurrentHashMap key set allows removal during this loop. A client added meanwhile
        // may or may not be refreshed.
        for (IClient client : clients.keySet())
        {
            try
            {
                client.refreshView(refreshCombatants);
            }
            catch (RemoteException e)
            {
                // remove returns the dropped entry's info, which gives the title for the log line.
                log.warn("Dropping client [{}]", clients.remove(client).getClientTitle(), e);
            }
        }
    }

    public void shutdownClients()
    {
        for (IClient client : clients.keySet())
        {
            try
            {
                client.shutdown();
            }
            catch (RemoteException e)
            {
                // A failing client is only logged here. The clear below removes every client
                // either way.
                log.warn("Client [{}] did not shut down", clients.get(client).getClientTitle(), e);
            }
        }
        clients.clear();
    }
}
