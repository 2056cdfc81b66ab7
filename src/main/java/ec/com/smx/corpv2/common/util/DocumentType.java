package ec.com.smx.corpv2.common.util;

/**
 * Tipos de documento de identidad con que se busca una persona. El ordinal del documento
 * (0 cedula, 1 RUC, 2 pasaporte) decide el tipo de documento de la busqueda.
 */
public enum DocumentType {

	/** Cedula de identidad. */
	CEDULA(0),

	/** Pasaporte. */
	PASSPORT(2);

	private final Integer doucumentTypeOrdinal;

	DocumentType(Integer doucumentTypeOrdinal) {
		this.doucumentTypeOrdinal = doucumentTypeOrdinal;
	}

	public Integer getDoucumentTypeOrdinal() {
		return doucumentTypeOrdinal;
	}
}
