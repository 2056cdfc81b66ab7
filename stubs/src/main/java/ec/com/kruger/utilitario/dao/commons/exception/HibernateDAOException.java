/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.exception;

/**
 * Error de Hibernate al acceder a datos.
 */
public class HibernateDAOException extends DAOException {

	private static final long serialVersionUID = 1L;

	public HibernateDAOException(String message, Throwable cause) {
		super(message, cause);
	}

	public HibernateDAOException(Throwable cause) {
		super(cause);
	}
}
