package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;

import java.util.Collection;

public interface IEmpresasGestor {
	/**
	 * Create and update both return an EmpresaVO rather than void.
	 */
	public EmpresaVO crearEmpresa(EmpresaVO empresaVO) throws CorporativoException;
	public EmpresaVO actualizarEmpresa(EmpresaVO empresaVO) throws CorporativoException;
	
	public void actualizarLocalizacion(LocalizacionVO locaVO) throws CorporativoException;
	public void crearLocalizacion(LocalizacionVO locaVO) throws CorporativoException;
	/**
	 * Takes both the localizacion VO and the empresa VO in one call, unlike crearLocalizacion.
	 */
	public void crearEmpresaLocalizacion(LocalizacionVO locaVO, EmpresaVO empresaVO) throws CorporativoException;
	
	/**
	 * Create and update both receive the funcionario link wrapped in a BaseVO.
	 */
	public void  crearFuncionarioPersonaLocalizacion(BaseVO<FuncionarioPersonaLocalizacionDTO> baseVO)throws CorporativoException;
	public void actualizarFuncionarioPersonaLocalizacion(BaseVO<FuncionarioPersonaLocalizacionDTO> baseVO)throws CorporativoException;
	public Collection<EmpresaDTO> findEmpresas(EmpresaDTO empresaDTO)throws CorporativoException;
	
	/**
	 * FIXME: Obtiene siguiente ruc ficticio
	 * @return
	 * @throws CorporativoException
	 */
	public String findNextRucFicticio()throws CorporativoException;
	
	/**
	 *  FIXME: Metodo para verificar si existe un ruc
	 * @param ruc
	 * @param tipoBusqueda
	 */
	public EmpresaDTO findEmpresa(String ruc, String tipoBusqueda)throws CorporativoException;
	/**
	 * codigoEmpresa is a Long and tipoEntidad an Integer; tipoBusqueda is a String, as in
	 * findEmpresa.
	 */
	public LocalizacionDTO findLocalizacionMatriz(Long codigoEmpresa, String tipoBusqueda, Integer tipoEntidad, String tipoDepartamento)throws CorporativoException;
	
	/* Desactiva los contactos que se cambiaron en el detalle del funcionario, inactiva la relacion funcionario persona localizacion y crea la relacion
	 * nueva con el dato contacto persona localizacion */
	
	public void activarInactivarDatoContactoPersonaLocalizacionDTO(Collection<DatoContactoPersonaLocalizacionDTO> contactosCorreosNuevos, 
			Collection<DatoContactoPersonaLocalizacionDTO> contactosCorreosAnteriores, Long codigoPersona)throws CorporativoException;
}
