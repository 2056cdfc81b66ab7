package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.CatalogoValorRelacionadoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;
import ec.com.smx.corpv2.vo.CatalogoValorVO;

import java.util.Collection;

public interface ICatalogosGestor {
	/**
	 * Create and update both take a CatalogoTipoVO; values are read through a CatalogoValorVO or a
	 * tipo code.
	 */
	public void crearCatalogoTipo (CatalogoTipoVO catalogoTipoVO) throws CorporativoException;
	public void actualizarCatalogoTipo (CatalogoTipoVO catalogoTipoVO) throws CorporativoException;
	public Collection<CatalogoValorDTO> buscarCatalogoValorPorCodigoTipo (Integer codigoTipoCatalogo) throws CorporativoException;
	/**
	 * Takes the same Integer tipo code as buscarCatalogoValorPorCodigoTipo; the two are separate
	 * entry points, so a change to the lookup parameter touches both.
	 */
	public Collection<CatalogoValorDTO> buscarCatalogoValorPorCodigoTipoOrden (Integer codigoTipoCatalogo) throws CorporativoException;
	/**
	 * Filters by a CatalogoValorVO instead of a bare tipo code.
	 */
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorVO catalogoValorVO) throws CorporativoException;
	/**
	 * Actualizar o crear un codigo JDE
	 *
	 * @param tipoOperacion Tipo de operacion realizada por el WS
	 * @param codigoJDE Codigo JDE del objeto referenciado
	 * @param localJDE Empresa JDE donde se realizara la operacion
	 * @param codigoIntegraSistar Codigo ICORP del objeto referenciado
	 * @param dispositivo IP de la maquina que esta realizando la operacion
	 * @return Message Mensaje de error o exito de la operacion
	 * @throws CorporativoException
	 */
	public String llamarWebServiceIntegracionSistar(int tipoOperacion, String codigoJDE, String localJDE,  String codigoIntegraSistar, String dispositivo) throws CorporativoException;

	/* metodo para obtener el catalogo valor */
	public CatalogoValorRelacionadoDTO obtenerCatalogoValorRelacionado(CatalogoValorDTO catalogoValorBase, CatalogoValorDTO catalogoValorRelacionado) throws CorporativoException;
}
