package ec.com.smx.corpv2.exception;

/**
 * Excepcion del corporativo. No es verificada: se lanza desde metodos que no la declaran.
 */
public class CorporativoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** Codigo del error, cuando quien lanza lo conoce. */
	private String codigoError;

	/** Descripcion del error. */
	private String descripcionError;

	public CorporativoException() {
		super();
	}

	public CorporativoException(String descripcionError) {
		super(descripcionError);
		this.descripcionError = descripcionError;
	}

	public CorporativoException(Throwable causa) {
		super(causa);
		this.descripcionError = causa == null ? null : causa.getMessage();
		if (causa instanceof CorporativoException) {
			this.codigoError = ((CorporativoException) causa).getCodigoError();
		}
	}

	public CorporativoException(String descripcionError, Throwable causa) {
		super(descripcionError, causa);
		this.descripcionError = descripcionError;
	}

	/**
	 * @param codigoError codigo del error
	 * @param descripcionError descripcion del error, que es tambien el mensaje
	 */
	public CorporativoException(String codigoError, String descripcionError) {
		super(descripcionError);
		this.codigoError = codigoError;
		this.descripcionError = descripcionError;
	}

	public String getCodigoError() {
		return codigoError;
	}

	public String getDescripcionError() {
		return descripcionError;
	}
}
